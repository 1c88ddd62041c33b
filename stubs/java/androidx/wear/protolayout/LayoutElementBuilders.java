// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LayoutElementBuilders {
  private LayoutElementBuilders() {}

  public static final int HORIZONTAL_ALIGN_CENTER = 2;

  public interface LayoutElement {}

  /**
   * Keeps only width, alignment and contents; the library's Column also holds height and
   * modifiers.
   */
  public static final class Column implements LayoutElement {
    private final DimensionBuilders.ContainerDimension width;
    private final int horizontalAlignment;
    private final List<LayoutElement> contents;

    Column(Builder b) {
      width = b.width;
      horizontalAlignment = b.horizontalAlignment;
      contents = Collections.unmodifiableList(new ArrayList<>(b.contents));
    }

    public DimensionBuilders.ContainerDimension getWidth() {
      return width;
    }

    public int getHorizontalAlignment() {
      return horizontalAlignment;
    }

    public List<LayoutElement> getContents() {
      return contents;
    }

    public static final class Builder {
      private DimensionBuilders.ContainerDimension width;
      private int horizontalAlignment;
      private final List<LayoutElement> contents = new ArrayList<>();

      public Builder setWidth(DimensionBuilders.ContainerDimension value) {
        width = value;
        return this;
      }

      public Builder setHorizontalAlignment(int value) {
        horizontalAlignment = value;
        return this;
      }

      public Builder addContent(LayoutElement content) {
        contents.add(content);
        return this;
      }

      public Column build() {
        return new Column(this);
      }
    }
  }

  public static final class Layout {
    private final LayoutElement root;

    Layout(LayoutElement root) {
      this.root = root;
    }

    public LayoutElement getRoot() {
      return root;
    }

    public static final class Builder {
      private LayoutElement root;

      public Builder setRoot(LayoutElement value) {
        root = value;
        return this;
      }

      public Layout build() {
        return new Layout(root);
      }
    }
  }
}

// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout.material;

import android.content.Context;

import androidx.wear.protolayout.ColorBuilders.ColorProp;
import androidx.wear.protolayout.LayoutElementBuilders.LayoutElement;

public final class Text implements LayoutElement {
  private final String text;
  private final int typography;
  private final ColorProp color;

  Text(String text, int typography, ColorProp color) {
    this.text = text;
    this.typography = typography;
    this.color = color;
  }

  public String getText() {
    return text;
  }

  public int getTypography() {
    return typography;
  }

  public ColorProp getColor() {
    return color;
  }

  public static final class Builder {
    private final String text;
    private int typography = Typography.TYPOGRAPHY_DISPLAY1;
    private ColorProp color;

    /**
     * The context is ignored here; the library's builder uses it to size text for the typography.
     */
    public Builder(Context context, String text) {
      this.text = text;
    }

    public Builder setTypography(int value) {
      typography = value;
      return this;
    }

    public Builder setColor(ColorProp value) {
      color = value;
      return this;
    }

    public Text build() {
      return new Text(text, typography, color);
    }
  }
}

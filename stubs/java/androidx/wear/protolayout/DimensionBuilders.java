// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout;

public final class DimensionBuilders {
  private DimensionBuilders() {}

  public interface ContainerDimension {}

  public static ExpandedDimensionProp expand() {
    return new ExpandedDimensionProp();
  }

  public static final class ExpandedDimensionProp implements ContainerDimension {}
}

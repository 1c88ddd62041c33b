// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout;

public final class ColorBuilders {
  private ColorBuilders() {}

  public static ColorProp argb(int colorArgb) {
    return new ColorProp(colorArgb);
  }

  public static final class ColorProp {
    private final int argb;

    ColorProp(int argb) {
      this.argb = argb;
    }

    public int getArgb() {
      return argb;
    }
  }
}

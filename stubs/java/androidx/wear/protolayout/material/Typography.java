// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout.material;

public final class Typography {
  private Typography() {}

  public static final int TYPOGRAPHY_DISPLAY1 = 1;
  public static final int TYPOGRAPHY_TITLE2 = 5;
  public static final int TYPOGRAPHY_CAPTION1 = 11;
  public static final int TYPOGRAPHY_CAPTION2 = 12;
}

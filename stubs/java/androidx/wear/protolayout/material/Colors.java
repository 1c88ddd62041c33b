// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout.material;

/**
 * Two colours only, unlike the library's Colors, which takes four.
 */
public final class Colors {
  /** Material's default tile colours: a light blue primary, white text on the surface. */
  public static final Colors DEFAULT = new Colors(0xFFAECBFA, 0xFFFFFFFF);

  private final int primary;
  private final int onSurface;

  public Colors(int primary, int onSurface) {
    this.primary = primary;
    this.onSurface = onSurface;
  }

  public int getPrimary() {
    return primary;
  }

  public int getOnSurface() {
    return onSurface;
  }
}

// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout;

public final class DeviceParametersBuilders {
  private DeviceParametersBuilders() {}

  public static final class DeviceParameters {
    /**
     * Keeps only the screen size; the library's parameters also carry density, shape and platform.
     */
    private final int screenWidthDp;
    private final int screenHeightDp;

    DeviceParameters(int screenWidthDp, int screenHeightDp) {
      this.screenWidthDp = screenWidthDp;
      this.screenHeightDp = screenHeightDp;
    }

    public int getScreenWidthDp() {
      return screenWidthDp;
    }

    public int getScreenHeightDp() {
      return screenHeightDp;
    }

    public static final class Builder {
      private int screenWidthDp;
      private int screenHeightDp;

      public Builder setScreenWidthDp(int value) {
        screenWidthDp = value;
        return this;
      }

      public Builder setScreenHeightDp(int value) {
        screenHeightDp = value;
        return this;
      }

      public DeviceParameters build() {
        return new DeviceParameters(screenWidthDp, screenHeightDp);
      }
    }
  }
}

// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout;

public final class ResourceBuilders {
  private ResourceBuilders() {}

  /**
   * Holds only a version; the library's Resources also maps resource ids to images.
   */
  public static final class Resources {
    private final String version;

    Resources(String version) {
      this.version = version;
    }

    public String getVersion() {
      return version;
    }

    public static final class Builder {
      private String version = "";

      public Builder setVersion(String value) {
        version = value;
        return this;
      }

      public Resources build() {
        return new Resources(version);
      }
    }
  }
}

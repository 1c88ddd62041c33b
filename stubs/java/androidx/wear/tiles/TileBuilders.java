// Stand-in for the androidx.wear.tiles library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.tiles;

import androidx.wear.protolayout.TimelineBuilders.Timeline;

public final class TileBuilders {
  private TileBuilders() {}

  /**
   * Holds no freshness interval, unlike the library's Tile.
   */
  public static final class Tile {
    private final String resourcesVersion;
    private final Timeline tileTimeline;

    Tile(String resourcesVersion, Timeline tileTimeline) {
      this.resourcesVersion = resourcesVersion;
      this.tileTimeline = tileTimeline;
    }

    public String getResourcesVersion() {
      return resourcesVersion;
    }

    public Timeline getTileTimeline() {
      return tileTimeline;
    }

    public static final class Builder {
      private String resourcesVersion = "";
      private Timeline tileTimeline;

      public Builder setResourcesVersion(String value) {
        resourcesVersion = value;
        return this;
      }

      public Builder setTileTimeline(Timeline value) {
        tileTimeline = value;
        return this;
      }

      public Tile build() {
        return new Tile(resourcesVersion, tileTimeline);
      }
    }
  }
}

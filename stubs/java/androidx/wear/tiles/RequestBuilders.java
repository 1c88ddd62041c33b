// Stand-in for the androidx.wear.tiles library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.tiles;

import androidx.wear.protolayout.DeviceParametersBuilders.DeviceParameters;

public final class RequestBuilders {
  private RequestBuilders() {}

  /** What the tile host sends when it wants the tile's layout. */
  public static final class TileRequest {
    private final DeviceParameters deviceConfiguration;

    TileRequest(DeviceParameters deviceConfiguration) {
      this.deviceConfiguration = deviceConfiguration;
    }

    public DeviceParameters getDeviceConfiguration() {
      return deviceConfiguration;
    }

    public static final class Builder {
      private DeviceParameters deviceConfiguration;

      public Builder setDeviceConfiguration(DeviceParameters value) {
        deviceConfiguration = value;
        return this;
      }

      public TileRequest build() {
        return new TileRequest(deviceConfiguration);
      }
    }
  }

  /** What the tile host sends when it wants the tile's resources. */
  public static final class ResourcesRequest {
    /**
     * Carries nothing here; the library's request also holds the resource version and the ids
     * asked for.
     */
    ResourcesRequest() {}

    public static final class Builder {
      public ResourcesRequest build() {
        return new ResourcesRequest();
      }
    }
  }
}

// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout.material.layouts;

import androidx.wear.protolayout.DeviceParametersBuilders.DeviceParameters;
import androidx.wear.protolayout.LayoutElementBuilders.LayoutElement;

public final class PrimaryLayout implements LayoutElement {
  /**
   * The layout reads through to its builder, so a setter called after build() still changes it.
   * The library's build() gives a layout that later setters leave untouched.
   */
  private final Builder b;

  PrimaryLayout(Builder b) {
    this.b = b;
  }

  public DeviceParameters getDeviceParameters() {
    return b.deviceParameters;
  }

  public boolean isResponsiveContentInsetEnabled() {
    return b.responsiveInset;
  }

  public LayoutElement getPrimaryLabelTextContent() {
    return b.primaryLabel;
  }

  public LayoutElement getContent() {
    return b.content;
  }

  public LayoutElement getSecondaryLabelTextContent() {
    return b.secondaryLabel;
  }

  public static final class Builder {
    private final DeviceParameters deviceParameters;
    private boolean responsiveInset;
    private LayoutElement primaryLabel;
    private LayoutElement content;
    private LayoutElement secondaryLabel;

    public Builder(DeviceParameters deviceParameters) {
      this.deviceParameters = deviceParameters;
    }

    public Builder setResponsiveContentInsetEnabled(boolean enabled) {
      responsiveInset = enabled;
      return this;
    }

    public Builder setPrimaryLabelTextContent(LayoutElement value) {
      primaryLabel = value;
      return this;
    }

    public Builder setContent(LayoutElement value) {
      content = value;
      return this;
    }

    public Builder setSecondaryLabelTextContent(LayoutElement value) {
      secondaryLabel = value;
      return this;
    }

    public PrimaryLayout build() {
      return new PrimaryLayout(this);
    }
  }
}

/*
 * Builds SensorViewModel instances for Dagger from a stored WatchSensorMonitor provider. Each
 * get() resolves the monitor and passes it through newInstance to the constructor.
 */
package com.melvomex.golf.presentation.sensors;

import com.melvomex.golf.sensor.WatchSensorMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorViewModel_Factory implements Factory<SensorViewModel> {
  private final Provider<WatchSensorMonitor> monitorProvider;

  public SensorViewModel_Factory(Provider<WatchSensorMonitor> monitorProvider) {
    this.monitorProvider = monitorProvider;
  }

  @Override
  public SensorViewModel get() {
    // The provider is asked on each call rather than once at construction.
    return newInstance(monitorProvider.get());
  }

  public static SensorViewModel_Factory create(Provider<WatchSensorMonitor> monitorProvider) {
    return new SensorViewModel_Factory(monitorProvider);
  }

  /**
   * Lets a caller that already holds a monitor build the view model directly.
   */
  public static SensorViewModel newInstance(WatchSensorMonitor monitor) {
    return new SensorViewModel(monitor);
  }
}

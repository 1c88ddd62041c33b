/*
 * Supplies WatchSensorMonitor instances to Dagger by resolving a stored Context provider in get()
 * and passing that Context to the constructor via newInstance.
 */
package com.melvomex.golf.sensor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchSensorMonitor_Factory implements Factory<WatchSensorMonitor> {
  private final Provider<Context> contextProvider;

  public WatchSensorMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WatchSensorMonitor get() {
    // Each call creates a separate monitor, because nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static WatchSensorMonitor_Factory create(Provider<Context> contextProvider) {
    return new WatchSensorMonitor_Factory(contextProvider);
  }

  public static WatchSensorMonitor newInstance(Context context) {
    return new WatchSensorMonitor(context);
  }
}

/*
 * Exposes SensorViewModel's key-set marker as a stateless Factory<Boolean>. Because it has no
 * state, the lazily created InstanceHolder singleton is returned from every create() call.
 */
package com.melvomex.golf.presentation.sensors;

import dagger.internal.Factory;

public final class SensorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the constant that KeyModule.provide returns.
    return provide();
  }

  public static SensorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SensorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SensorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SensorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

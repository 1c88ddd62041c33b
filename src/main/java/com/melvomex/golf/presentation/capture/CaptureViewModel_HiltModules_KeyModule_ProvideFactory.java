/*
 * Wraps KeyModule's constant true in a Factory<Boolean>. get and provide both delegate to
 * KeyModule.provide, and create returns one shared instance because the factory holds no state.
 */
package com.melvomex.golf.presentation.capture;

import dagger.internal.Factory;

public final class CaptureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CaptureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CaptureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final CaptureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CaptureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

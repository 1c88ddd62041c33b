/*
 * Wraps RoundViewModel's key-set marker as a stateless Factory<Boolean>. The holder class creates
 * the single shared instance on the first create() call, with thread safety from JVM class
 * initialisation.
 */
package com.melvomex.golf.presentation.round;

import dagger.internal.Factory;

public final class RoundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the constant returned by KeyModule.provide.
    return provide();
  }

  public static RoundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoundViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RoundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

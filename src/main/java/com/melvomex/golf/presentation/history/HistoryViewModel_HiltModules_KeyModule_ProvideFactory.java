/*
 * Dagger's factory for KeyModule.provide(), which takes no inputs. get() boxes the boolean that
 * provide() returns, while the static provide() gives callers the primitive directly.
 */
package com.melvomex.golf.presentation.history;

import dagger.internal.Factory;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class HistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates on every call; nothing is cached here.
    return HistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is only initialized when create() first touches it, which creates the
   * instance lazily.
   */
  private static final class InstanceHolder {
    private static final HistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

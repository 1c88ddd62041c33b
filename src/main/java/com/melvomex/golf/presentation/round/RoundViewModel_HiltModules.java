/*
 * Makes RoundViewModel visible to Hilt's view-model lookup. The abstract BindsModule maps its
 * class key to the instance as a ViewModel, and KeyModule places the same key in the key set.
 */
package com.melvomex.golf.presentation.round;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoundViewModel_HiltModules {
  private RoundViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RoundViewModel.class)
    public abstract ViewModel binds(RoundViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RoundViewModel.class)
    public static boolean provide() {
      // A constant marker; the lookup relies on the key being present, not on this value.
      return true;
    }
  }
}

/*
 * Registers CaptureViewModel with Hilt's view model lookup through two modules. BindsModule puts
 * the injected view model into the view model map under its class key. KeyModule adds the same
 * class key to the key set that marks the view model as available.
 */
package com.melvomex.golf.presentation.capture;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CaptureViewModel_HiltModules {
  private CaptureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(CaptureViewModel.class)
    public abstract ViewModel binds(CaptureViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CaptureViewModel.class)
    public static boolean provide() {
      // Only the presence of the key in the set matters, so the value is the constant true.
      return true;
    }
  }
}

/*
 * Registers HistoryViewModel with Hilt's view-model lookup through two Dagger modules: BindsModule
 * puts the view model into the map of ViewModel bindings, and KeyModule adds the same class key to
 * the key set.
 */
package com.melvomex.golf.presentation.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HistoryViewModel.class)
    public abstract ViewModel binds(HistoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HistoryViewModel.class)
    public static boolean provide() {
      // The returned value carries no information; only the key's presence in the set matters.
      return true;
    }
  }
}

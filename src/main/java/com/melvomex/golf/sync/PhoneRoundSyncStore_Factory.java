/*
 * Supplies PhoneRoundSyncStore objects to Dagger. get() asks the stored Context provider for a
 * Context on every call and passes it to newInstance, so each call builds a new store.
 */
package com.melvomex.golf.sync;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneRoundSyncStore_Factory implements Factory<PhoneRoundSyncStore> {
  private final Provider<Context> contextProvider;

  public PhoneRoundSyncStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneRoundSyncStore get() {
    // The provider is read here rather than in the constructor, so the Context is resolved only
    // when a store is requested.
    return newInstance(contextProvider.get());
  }

  public static PhoneRoundSyncStore_Factory create(Provider<Context> contextProvider) {
    return new PhoneRoundSyncStore_Factory(contextProvider);
  }

  public static PhoneRoundSyncStore newInstance(Context context) {
    return new PhoneRoundSyncStore(context);
  }
}

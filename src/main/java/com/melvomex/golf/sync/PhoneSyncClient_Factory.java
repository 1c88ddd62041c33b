/*
 * Supplies PhoneSyncClient objects to Dagger by pairing a Context with a PhoneRoundSyncStore, each
 * drawn from its own provider. create wraps the two providers, and get resolves both and hands
 * them to newInstance, which calls the constructor directly.
 */
package com.melvomex.golf.sync;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneSyncClient_Factory implements Factory<PhoneSyncClient> {
  private final Provider<Context> contextProvider;

  private final Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider;

  public PhoneSyncClient_Factory(Provider<Context> contextProvider,
      Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider) {
    this.contextProvider = contextProvider;
    this.phoneRoundSyncStoreProvider = phoneRoundSyncStoreProvider;
  }

  @Override
  public PhoneSyncClient get() {
    // Both providers are queried on each call, context first, matching the constructor's parameter
    // order; whether clients share one store depends on what that provider returns.
    return newInstance(contextProvider.get(), phoneRoundSyncStoreProvider.get());
  }

  public static PhoneSyncClient_Factory create(Provider<Context> contextProvider,
      Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider) {
    return new PhoneSyncClient_Factory(contextProvider, phoneRoundSyncStoreProvider);
  }

  public static PhoneSyncClient newInstance(Context context,
      PhoneRoundSyncStore phoneRoundSyncStore) {
    return new PhoneSyncClient(context, phoneRoundSyncStore);
  }
}

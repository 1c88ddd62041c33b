/*
 * Builds RoundRepositoryImpl objects for dependency injection. The factory keeps a provider for
 * the RoundDao and one for the PhoneSyncClient, and each get call reads one value from each
 * provider and passes both to newInstance.
 */
package com.melvomex.golf.data.repository;

import com.melvomex.golf.data.local.RoundDao;
import com.melvomex.golf.sync.PhoneSyncClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundRepositoryImpl_Factory implements Factory<RoundRepositoryImpl> {
  private final Provider<RoundDao> daoProvider;

  private final Provider<PhoneSyncClient> phoneSyncClientProvider;

  public RoundRepositoryImpl_Factory(Provider<RoundDao> daoProvider,
      Provider<PhoneSyncClient> phoneSyncClientProvider) {
    this.daoProvider = daoProvider;
    this.phoneSyncClientProvider = phoneSyncClientProvider;
  }

  @Override
  public RoundRepositoryImpl get() {
    // Dependencies are resolved on every call, not when the factory is built, so each repository
    // gets whatever instances the two bindings hand out at that moment.
    return newInstance(daoProvider.get(), phoneSyncClientProvider.get());
  }

  public static RoundRepositoryImpl_Factory create(Provider<RoundDao> daoProvider,
      Provider<PhoneSyncClient> phoneSyncClientProvider) {
    return new RoundRepositoryImpl_Factory(daoProvider, phoneSyncClientProvider);
  }

  /**
   * Skips the providers and builds the repository straight from instances the caller already has.
   */
  public static RoundRepositoryImpl newInstance(RoundDao dao, PhoneSyncClient phoneSyncClient) {
    return new RoundRepositoryImpl(dao, phoneSyncClient);
  }
}

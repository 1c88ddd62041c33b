/*
 * Supplies SyncPhoneParsUseCase to the injection graph. A RoundRepository provider is stored once,
 * and each get call resolves it and passes the repository to newInstance, which constructs the use
 * case.
 */
package com.melvomex.golf.domain.usecase;

import com.melvomex.golf.domain.repository.RoundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncPhoneParsUseCase_Factory implements Factory<SyncPhoneParsUseCase> {
  private final Provider<RoundRepository> repositoryProvider;

  public SyncPhoneParsUseCase_Factory(Provider<RoundRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncPhoneParsUseCase get() {
    // The repository is fetched at request time, so its lifetime follows the RoundRepository
    // binding and not this factory.
    return newInstance(repositoryProvider.get());
  }

  public static SyncPhoneParsUseCase_Factory create(Provider<RoundRepository> repositoryProvider) {
    return new SyncPhoneParsUseCase_Factory(repositoryProvider);
  }

  public static SyncPhoneParsUseCase newInstance(RoundRepository repository) {
    return new SyncPhoneParsUseCase(repository);
  }
}

/*
 * Creates ObserveActiveRoundUseCase instances for the injection graph. get asks the stored
 * RoundRepository provider for a repository and constructs the use case from it, while create
 * wraps a provider in a new factory.
 */
package com.melvomex.golf.domain.usecase;

import com.melvomex.golf.domain.repository.RoundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveActiveRoundUseCase_Factory implements Factory<ObserveActiveRoundUseCase> {
  private final Provider<RoundRepository> repositoryProvider;

  public ObserveActiveRoundUseCase_Factory(Provider<RoundRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveActiveRoundUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ObserveActiveRoundUseCase_Factory create(
      Provider<RoundRepository> repositoryProvider) {
    return new ObserveActiveRoundUseCase_Factory(repositoryProvider);
  }

  /**
   * Takes a ready repository and constructs the use case without going through any provider.
   */
  public static ObserveActiveRoundUseCase newInstance(RoundRepository repository) {
    return new ObserveActiveRoundUseCase(repository);
  }
}

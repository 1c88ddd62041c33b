/*
 * Supplies ObserveRoundHistoryUseCase. A RoundRepository provider is fixed when the factory is
 * constructed, and every get call pulls a repository from it and hands it to newInstance to build
 * the use case.
 */
package com.melvomex.golf.domain.usecase;

import com.melvomex.golf.domain.repository.RoundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveRoundHistoryUseCase_Factory implements Factory<ObserveRoundHistoryUseCase> {
  private final Provider<RoundRepository> repositoryProvider;

  public ObserveRoundHistoryUseCase_Factory(Provider<RoundRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveRoundHistoryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ObserveRoundHistoryUseCase_Factory create(
      Provider<RoundRepository> repositoryProvider) {
    return new ObserveRoundHistoryUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds, which is also the
   * path that get takes.
   */
  public static ObserveRoundHistoryUseCase newInstance(RoundRepository repository) {
    return new ObserveRoundHistoryUseCase(repository);
  }
}

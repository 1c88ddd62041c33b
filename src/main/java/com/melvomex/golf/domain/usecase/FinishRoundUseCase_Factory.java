/*
 * Creates FinishRoundUseCase instances. The stored RoundRepository provider is queried once per
 * get call, and the repository it returns is passed to newInstance.
 */
package com.melvomex.golf.domain.usecase;

import com.melvomex.golf.domain.repository.RoundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishRoundUseCase_Factory implements Factory<FinishRoundUseCase> {
  private final Provider<RoundRepository> repositoryProvider;

  public FinishRoundUseCase_Factory(Provider<RoundRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FinishRoundUseCase get() {
    // Because the lookup happens here, the repository this use case receives depends on how
    // RoundRepository is scoped, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static FinishRoundUseCase_Factory create(Provider<RoundRepository> repositoryProvider) {
    return new FinishRoundUseCase_Factory(repositoryProvider);
  }

  public static FinishRoundUseCase newInstance(RoundRepository repository) {
    return new FinishRoundUseCase(repository);
  }
}

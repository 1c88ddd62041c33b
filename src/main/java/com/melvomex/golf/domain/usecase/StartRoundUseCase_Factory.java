/*
 * Creates StartRoundUseCase instances. The RoundRepository provider passed to the constructor or
 * to create is asked for a repository on every get call, and newInstance builds the use case from
 * it.
 */
package com.melvomex.golf.domain.usecase;

import com.melvomex.golf.domain.repository.RoundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartRoundUseCase_Factory implements Factory<StartRoundUseCase> {
  private final Provider<RoundRepository> repositoryProvider;

  public StartRoundUseCase_Factory(Provider<RoundRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StartRoundUseCase get() {
    // Each call triggers a fresh provider lookup rather than reusing a cached repository.
    return newInstance(repositoryProvider.get());
  }

  public static StartRoundUseCase_Factory create(Provider<RoundRepository> repositoryProvider) {
    return new StartRoundUseCase_Factory(repositoryProvider);
  }

  public static StartRoundUseCase newInstance(RoundRepository repository) {
    return new StartRoundUseCase(repository);
  }
}

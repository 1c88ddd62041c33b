/*
 * Builds RemoveStrokeUseCase objects on demand. The factory keeps a single RoundRepository
 * provider, and each get call resolves it and constructs the use case with that repository.
 */
package com.melvomex.golf.domain.usecase;

import com.melvomex.golf.domain.repository.RoundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveStrokeUseCase_Factory implements Factory<RemoveStrokeUseCase> {
  private final Provider<RoundRepository> repositoryProvider;

  public RemoveStrokeUseCase_Factory(Provider<RoundRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveStrokeUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RemoveStrokeUseCase_Factory create(Provider<RoundRepository> repositoryProvider) {
    return new RemoveStrokeUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction from an existing repository, shared by get and by any caller that bypasses
   * the provider.
   */
  public static RemoveStrokeUseCase newInstance(RoundRepository repository) {
    return new RemoveStrokeUseCase(repository);
  }
}

/*
 * Produces AddStrokeUseCase objects for injection. The factory holds one RoundRepository provider,
 * reads a repository from it on each get call, and builds the use case through newInstance.
 */
package com.melvomex.golf.domain.usecase;

import com.melvomex.golf.domain.repository.RoundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddStrokeUseCase_Factory implements Factory<AddStrokeUseCase> {
  private final Provider<RoundRepository> repositoryProvider;

  public AddStrokeUseCase_Factory(Provider<RoundRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddStrokeUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddStrokeUseCase_Factory create(Provider<RoundRepository> repositoryProvider) {
    return new AddStrokeUseCase_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this directly and skip the provider.
   */
  public static AddStrokeUseCase newInstance(RoundRepository repository) {
    return new AddStrokeUseCase(repository);
  }
}

/*
 * Builds HistoryViewModel instances for Dagger: it holds a Provider for the round-history use
 * case, and each get() pulls a value from that provider and passes it to the constructor through
 * newInstance.
 */
package com.melvomex.golf.presentation.history;

import com.melvomex.golf.domain.usecase.ObserveRoundHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<ObserveRoundHistoryUseCase> observeHistoryProvider;

  public HistoryViewModel_Factory(Provider<ObserveRoundHistoryUseCase> observeHistoryProvider) {
    this.observeHistoryProvider = observeHistoryProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The provider is asked again on every call, so each view model gets whatever that binding
    // yields at this moment.
    return newInstance(observeHistoryProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<ObserveRoundHistoryUseCase> observeHistoryProvider) {
    return new HistoryViewModel_Factory(observeHistoryProvider);
  }

  public static HistoryViewModel newInstance(ObserveRoundHistoryUseCase observeHistory) {
    return new HistoryViewModel(observeHistory);
  }
}

/*
 * Supplies RoundViewModel instances to Dagger. The constructor stores ten Providers, one per
 * dependency: six use cases, the swing detector, the ongoing-session notifier, the step tracker
 * and the phone sync store. get() resolves each provider and hands the results to newInstance,
 * which calls the RoundViewModel constructor. The static create and newInstance let callers build
 * either the factory or the view model without an existing factory instance.
 */
package com.melvomex.golf.presentation.round;

import com.melvomex.golf.capture.OngoingSessionNotifier;
import com.melvomex.golf.domain.usecase.AddStrokeUseCase;
import com.melvomex.golf.domain.usecase.FinishRoundUseCase;
import com.melvomex.golf.domain.usecase.ObserveActiveRoundUseCase;
import com.melvomex.golf.domain.usecase.RemoveStrokeUseCase;
import com.melvomex.golf.domain.usecase.StartRoundUseCase;
import com.melvomex.golf.domain.usecase.SyncPhoneParsUseCase;
import com.melvomex.golf.sensor.RoundStepTracker;
import com.melvomex.golf.sensor.SwingStrokeDetector;
import com.melvomex.golf.sync.PhoneRoundSyncStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundViewModel_Factory implements Factory<RoundViewModel> {
  /**
   * Providers are kept instead of resolved objects, so dependencies are fetched when a view model
   * is built, not when the factory is built.
   */
  private final Provider<ObserveActiveRoundUseCase> observeActiveRoundProvider;

  private final Provider<StartRoundUseCase> startRoundProvider;

  private final Provider<SyncPhoneParsUseCase> syncPhoneParsProvider;

  private final Provider<FinishRoundUseCase> finishRoundProvider;

  private final Provider<AddStrokeUseCase> addStrokeProvider;

  private final Provider<RemoveStrokeUseCase> removeStrokeProvider;

  private final Provider<SwingStrokeDetector> swingStrokeDetectorProvider;

  private final Provider<OngoingSessionNotifier> ongoingNotifierProvider;

  private final Provider<RoundStepTracker> stepTrackerProvider;

  private final Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency.
   */
  public RoundViewModel_Factory(Provider<ObserveActiveRoundUseCase> observeActiveRoundProvider,
      Provider<StartRoundUseCase> startRoundProvider,
      Provider<SyncPhoneParsUseCase> syncPhoneParsProvider,
      Provider<FinishRoundUseCase> finishRoundProvider,
      Provider<AddStrokeUseCase> addStrokeProvider,
      Provider<RemoveStrokeUseCase> removeStrokeProvider,
      Provider<SwingStrokeDetector> swingStrokeDetectorProvider,
      Provider<OngoingSessionNotifier> ongoingNotifierProvider,
      Provider<RoundStepTracker> stepTrackerProvider,
      Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider) {
    this.observeActiveRoundProvider = observeActiveRoundProvider;
    this.startRoundProvider = startRoundProvider;
    this.syncPhoneParsProvider = syncPhoneParsProvider;
    this.finishRoundProvider = finishRoundProvider;
    this.addStrokeProvider = addStrokeProvider;
    this.removeStrokeProvider = removeStrokeProvider;
    this.swingStrokeDetectorProvider = swingStrokeDetectorProvider;
    this.ongoingNotifierProvider = ongoingNotifierProvider;
    this.stepTrackerProvider = stepTrackerProvider;
    this.phoneRoundSyncStoreProvider = phoneRoundSyncStoreProvider;
  }

  @Override
  public RoundViewModel get() {
    // Resolves all ten providers on every call, in field order. The argument order must match
    // newInstance, and since every parameter there has a distinct type, a reordering fails to
    // compile instead of silently miswiring.
    return newInstance(observeActiveRoundProvider.get(), startRoundProvider.get(), syncPhoneParsProvider.get(), finishRoundProvider.get(), addStrokeProvider.get(), removeStrokeProvider.get(), swingStrokeDetectorProvider.get(), ongoingNotifierProvider.get(), stepTrackerProvider.get(), phoneRoundSyncStoreProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it only wraps the
   * providers in a new factory.
   */
  public static RoundViewModel_Factory create(
      Provider<ObserveActiveRoundUseCase> observeActiveRoundProvider,
      Provider<StartRoundUseCase> startRoundProvider,
      Provider<SyncPhoneParsUseCase> syncPhoneParsProvider,
      Provider<FinishRoundUseCase> finishRoundProvider,
      Provider<AddStrokeUseCase> addStrokeProvider,
      Provider<RemoveStrokeUseCase> removeStrokeProvider,
      Provider<SwingStrokeDetector> swingStrokeDetectorProvider,
      Provider<OngoingSessionNotifier> ongoingNotifierProvider,
      Provider<RoundStepTracker> stepTrackerProvider,
      Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider) {
    return new RoundViewModel_Factory(observeActiveRoundProvider, startRoundProvider, syncPhoneParsProvider, finishRoundProvider, addStrokeProvider, removeStrokeProvider, swingStrokeDetectorProvider, ongoingNotifierProvider, stepTrackerProvider, phoneRoundSyncStoreProvider);
  }

  /**
   * Takes already-resolved dependencies and forwards them unchanged, so a RoundViewModel can be
   * built without any providers at all.
   */
  public static RoundViewModel newInstance(ObserveActiveRoundUseCase observeActiveRound,
      StartRoundUseCase startRound, SyncPhoneParsUseCase syncPhonePars, FinishRoundUseCase finishRound,
      AddStrokeUseCase addStroke, RemoveStrokeUseCase removeStroke,
      SwingStrokeDetector swingStrokeDetector, OngoingSessionNotifier ongoingNotifier,
      RoundStepTracker stepTracker, PhoneRoundSyncStore phoneRoundSyncStore) {
    return new RoundViewModel(observeActiveRound, startRound, syncPhonePars, finishRound, addStroke, removeStroke, swingStrokeDetector, ongoingNotifier, stepTracker, phoneRoundSyncStore);
  }
}

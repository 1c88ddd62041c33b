/*
 * Supplies StrokeCaptureEngine instances to Dagger, passing a Context and an
 * OngoingSessionNotifier into each engine. get() resolves both providers on every call and
 * delegates to newInstance, so the factory itself holds no engine; create only wraps the
 * providers.
 */
package com.melvomex.golf.data.capture;

import android.content.Context;

import com.melvomex.golf.capture.OngoingSessionNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrokeCaptureEngine_Factory implements Factory<StrokeCaptureEngine> {
  private final Provider<Context> contextProvider;

  private final Provider<OngoingSessionNotifier> ongoingNotifierProvider;

  public StrokeCaptureEngine_Factory(Provider<Context> contextProvider,
      Provider<OngoingSessionNotifier> ongoingNotifierProvider) {
    this.contextProvider = contextProvider;
    this.ongoingNotifierProvider = ongoingNotifierProvider;
  }

  @Override
  public StrokeCaptureEngine get() {
    return newInstance(contextProvider.get(), ongoingNotifierProvider.get());
  }

  public static StrokeCaptureEngine_Factory create(Provider<Context> contextProvider,
      Provider<OngoingSessionNotifier> ongoingNotifierProvider) {
    return new StrokeCaptureEngine_Factory(contextProvider, ongoingNotifierProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; each call builds one new engine
   * without touching any provider.
   */
  public static StrokeCaptureEngine newInstance(Context context,
      OngoingSessionNotifier ongoingNotifier) {
    return new StrokeCaptureEngine(context, ongoingNotifier);
  }
}

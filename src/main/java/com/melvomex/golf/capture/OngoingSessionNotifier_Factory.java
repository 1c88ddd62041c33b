/*
 * Builds OngoingSessionNotifier objects for Dagger: get() pulls a Context from the held provider
 * on every call and passes it to newInstance, so each call yields a new notifier.
 */
package com.melvomex.golf.capture;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OngoingSessionNotifier_Factory implements Factory<OngoingSessionNotifier> {
  private final Provider<Context> contextProvider;

  public OngoingSessionNotifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OngoingSessionNotifier get() {
    return newInstance(contextProvider.get());
  }

  public static OngoingSessionNotifier_Factory create(Provider<Context> contextProvider) {
    return new OngoingSessionNotifier_Factory(contextProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold a Context.
   */
  public static OngoingSessionNotifier newInstance(Context context) {
    return new OngoingSessionNotifier(context);
  }
}

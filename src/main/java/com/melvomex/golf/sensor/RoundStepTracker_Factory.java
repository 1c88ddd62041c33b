/*
 * Builds RoundStepTracker for Dagger from a stored Context provider. get() resolves the Context on
 * each call and passes it to the constructor through newInstance.
 */
package com.melvomex.golf.sensor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundStepTracker_Factory implements Factory<RoundStepTracker> {
  private final Provider<Context> contextProvider;

  public RoundStepTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoundStepTracker get() {
    // No instance is cached here, so each get() constructs a new tracker.
    return newInstance(contextProvider.get());
  }

  public static RoundStepTracker_Factory create(Provider<Context> contextProvider) {
    return new RoundStepTracker_Factory(contextProvider);
  }

  public static RoundStepTracker newInstance(Context context) {
    return new RoundStepTracker(context);
  }
}

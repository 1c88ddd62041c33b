/*
 * Creates SwingStrokeDetector instances for Dagger. The stored Context provider is resolved inside
 * get(), not when the factory is built, and the result goes through newInstance.
 */
package com.melvomex.golf.sensor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwingStrokeDetector_Factory implements Factory<SwingStrokeDetector> {
  private final Provider<Context> contextProvider;

  public SwingStrokeDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SwingStrokeDetector get() {
    // Every call builds a fresh detector, since this factory keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static SwingStrokeDetector_Factory create(Provider<Context> contextProvider) {
    return new SwingStrokeDetector_Factory(contextProvider);
  }

  public static SwingStrokeDetector newInstance(Context context) {
    return new SwingStrokeDetector(context);
  }
}

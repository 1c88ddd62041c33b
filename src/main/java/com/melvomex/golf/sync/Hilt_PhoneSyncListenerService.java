/*
 * Injects PhoneSyncListenerService from a service component that the manager builds once, on first
 * demand, under a lock. onCreate injects before calling the superclass, and the injected flag
 * stops a second inject() from running.
 */
package com.melvomex.golf.sync;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give PhoneSyncListenerService: injects it from the service
 * component before the service starts.
 */
public abstract class Hilt_PhoneSyncListenerService extends WearableListenerService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked read outside the lock sees a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Runs before super.onCreate so the fields are set before the superclass's startup runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PhoneSyncListenerService_GeneratedInjector) generatedComponent()).injectPhoneSyncListenerService(UnsafeCasts.<PhoneSyncListenerService>unsafeCast(this));
    }
  }
}

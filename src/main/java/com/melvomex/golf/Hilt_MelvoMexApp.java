/*
 * Builds the app-wide singleton component and injects the application before its onCreate work
 * runs. The manager is created together with the application but holds only a supplier. The
 * supplier builds the component, with this application as its context, when the component is first
 * asked for. hiltInternalInject() casts that component to the app's injector.
 */
package com.melvomex.golf;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give MelvoMexApp: owns the root component and injects the
 * application in onCreate.
 */
public abstract class Hilt_MelvoMexApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMelvoMexApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MelvoMexApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so the subclass's fields are already set when any
    // onCreate code runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // A repeated call finds the flag set and injects nothing.
    if (!injected) {
      injected = true;
      ((MelvoMexApp_GeneratedInjector) generatedComponent()).injectMelvoMexApp(UnsafeCasts.<MelvoMexApp>unsafeCast(this));
    }
  }
}

package com.melvomex.golf;

/**
 * SingletonC implements this, so MelvoMexApp is injected from the root component.
 */
public interface MelvoMexApp_GeneratedInjector {
  void injectMelvoMexApp(MelvoMexApp melvoMexApp);
}

/*
 * Declares the single callback for injecting dependencies into an existing
 * PhoneSyncListenerService.
 */
package com.melvomex.golf.sync;

public interface PhoneSyncListenerService_GeneratedInjector {
  void injectPhoneSyncListenerService(PhoneSyncListenerService phoneSyncListenerService);
}

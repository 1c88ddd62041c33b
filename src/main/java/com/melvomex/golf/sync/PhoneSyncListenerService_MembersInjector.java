/*
 * Fills the phoneRoundSyncStore field of a PhoneSyncListenerService that already exists instead of
 * constructing one, which suits a service the Android system instantiates. injectMembers fetches a
 * store from the provider and delegates to the static injectPhoneRoundSyncStore, which can also be
 * called directly with a ready store.
 */
package com.melvomex.golf.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneSyncListenerService_MembersInjector implements MembersInjector<PhoneSyncListenerService> {
  private final Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider;

  public PhoneSyncListenerService_MembersInjector(
      Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider) {
    this.phoneRoundSyncStoreProvider = phoneRoundSyncStoreProvider;
  }

  public static MembersInjector<PhoneSyncListenerService> create(
      Provider<PhoneRoundSyncStore> phoneRoundSyncStoreProvider) {
    return new PhoneSyncListenerService_MembersInjector(phoneRoundSyncStoreProvider);
  }

  @Override
  public void injectMembers(PhoneSyncListenerService instance) {
    injectPhoneRoundSyncStore(instance, phoneRoundSyncStoreProvider.get());
  }

  public static void injectPhoneRoundSyncStore(PhoneSyncListenerService instance,
      PhoneRoundSyncStore phoneRoundSyncStore) {
    // This direct assignment only compiles if the field is non-private and reachable from this
    // package.
    instance.phoneRoundSyncStore = phoneRoundSyncStore;
  }
}

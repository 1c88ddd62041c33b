/*
 * Dagger's factory for provideDatabase. get() takes a context from the provider and calls the
 * Kotlin object's method through its INSTANCE field; checkNotNullFromProvides rejects a null
 * result. Each get() builds a new database, so whether a single instance is shared depends on the
 * component's scoping, not on this class.
 */
package com.melvomex.golf.di;

import android.content.Context;

import com.melvomex.golf.data.local.MelvoMexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<MelvoMexDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MelvoMexDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static MelvoMexDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}

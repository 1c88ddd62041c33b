/*
 * Supplies the RoundDao binding. Each get call takes the database from its provider and sends it
 * through the static provideRoundDao helper, which asks DatabaseModule for the DAO. The same
 * helper can be called directly when a database instance is already at hand.
 */
package com.melvomex.golf.di;

import com.melvomex.golf.data.local.RoundDao;
import com.melvomex.golf.data.local.MelvoMexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRoundDaoFactory implements Factory<RoundDao> {
  private final Provider<MelvoMexDatabase> dbProvider;

  public DatabaseModule_ProvideRoundDaoFactory(Provider<MelvoMexDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RoundDao get() {
    return provideRoundDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideRoundDaoFactory create(
      Provider<MelvoMexDatabase> dbProvider) {
    return new DatabaseModule_ProvideRoundDaoFactory(dbProvider);
  }

  public static RoundDao provideRoundDao(MelvoMexDatabase db) {
    // checkNotNullFromProvides throws if the module returns null, so a missing DAO fails during
    // injection rather than at its first use.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRoundDao(db));
  }
}

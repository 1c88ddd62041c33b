/*
 * Gives the singleton component one Room database file and hands out that database's DAO.
 */
package com.melvomex.golf.di

import android.content.Context
import androidx.room.Room
import com.melvomex.golf.data.local.MelvoMexDatabase
import com.melvomex.golf.data.local.RoundDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Scoped as a singleton, so every injection shares one database named melvomex.db, opened
     * under the application context.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): MelvoMexDatabase =
        Room.databaseBuilder(context, MelvoMexDatabase::class.java, "melvomex.db").build()

    /**
     * Unscoped, so it runs on each injection, but it always draws from the one database instance.
     */
    @Provides
    fun provideRoundDao(db: MelvoMexDatabase): RoundDao = db.roundDao()
}

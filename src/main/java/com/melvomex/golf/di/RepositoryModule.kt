/*
 * Whenever RoundRepository is requested, the singleton component supplies RoundRepositoryImpl. The
 * binding adds no scope, so whether instances are shared follows the impl's own annotation.
 */
package com.melvomex.golf.di

import com.melvomex.golf.data.repository.RoundRepositoryImpl
import com.melvomex.golf.domain.repository.RoundRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    abstract fun bindRoundRepository(impl: RoundRepositoryImpl): RoundRepository
}

/*
 * Builds the single Retrofit client and the SenDectApi proxy made from it.
 */
package com.melvomex.golf.di

import com.melvomex.golf.BuildConfig
import com.melvomex.golf.data.remote.SenDectApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /** System property that points the app at another upload server; BuildConfig's address otherwise. */
    const val API_BASE_URL_PROPERTY = "melvomex.apiBaseUrl"

    /**
     * The property is read when this method runs, so it must be set before the first injection or
     * direct call. Retrofit needs a base URL that ends in a slash, which is why the test passes
     * server.url("/").
     */
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty(API_BASE_URL_PROPERTY) ?: BuildConfig.API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * Retrofit's create returns a proxy that implements the interface's declared calls.
     */
    @Provides
    @Singleton
    fun provideSenDectApi(retrofit: Retrofit): SenDectApi = retrofit.create(SenDectApi::class.java)
}

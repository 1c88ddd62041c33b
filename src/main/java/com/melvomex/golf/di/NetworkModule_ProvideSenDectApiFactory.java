/*
 * Supplies the SenDectApi binding. Each get call takes a Retrofit instance from its provider and
 * passes it to NetworkModule's provideSenDectApi through the static helper. create wraps a given
 * provider in a new factory.
 */
package com.melvomex.golf.di;

import com.melvomex.golf.data.remote.SenDectApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSenDectApiFactory implements Factory<SenDectApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSenDectApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SenDectApi get() {
    return provideSenDectApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSenDectApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSenDectApiFactory(retrofitProvider);
  }

  public static SenDectApi provideSenDectApi(Retrofit retrofit) {
    // A null result from the module throws here at once, so code that injects SenDectApi never
    // receives null from this binding.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSenDectApi(retrofit));
  }
}

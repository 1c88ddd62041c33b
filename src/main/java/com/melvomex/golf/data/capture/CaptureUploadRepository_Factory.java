/*
 * Supplies CaptureUploadRepository instances to Dagger by resolving a SenDectApi and a
 * StrokeCaptureEngine from two providers and passing them to the constructor. get() resolves both
 * providers again on every call, so whether the engine is shared depends on the providers handed
 * to create.
 */
package com.melvomex.golf.data.capture;

import com.melvomex.golf.data.remote.SenDectApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaptureUploadRepository_Factory implements Factory<CaptureUploadRepository> {
  private final Provider<SenDectApi> apiProvider;

  private final Provider<StrokeCaptureEngine> engineProvider;

  public CaptureUploadRepository_Factory(Provider<SenDectApi> apiProvider,
      Provider<StrokeCaptureEngine> engineProvider) {
    this.apiProvider = apiProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public CaptureUploadRepository get() {
    return newInstance(apiProvider.get(), engineProvider.get());
  }

  public static CaptureUploadRepository_Factory create(Provider<SenDectApi> apiProvider,
      Provider<StrokeCaptureEngine> engineProvider) {
    return new CaptureUploadRepository_Factory(apiProvider, engineProvider);
  }

  /**
   * Direct construction path for dependencies already in hand; no provider is touched.
   */
  public static CaptureUploadRepository newInstance(SenDectApi api, StrokeCaptureEngine engine) {
    return new CaptureUploadRepository(api, engine);
  }
}

/*
 * Constructs CaptureViewModel instances by pairing a StrokeCaptureEngine with a
 * CaptureUploadRepository. Both providers are stored when the factory is built. get resolves them
 * and passes the results to newInstance, which also accepts instances the caller already holds.
 */
package com.melvomex.golf.presentation.capture;

import com.melvomex.golf.data.capture.CaptureUploadRepository;
import com.melvomex.golf.data.capture.StrokeCaptureEngine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaptureViewModel_Factory implements Factory<CaptureViewModel> {
  private final Provider<StrokeCaptureEngine> engineProvider;

  private final Provider<CaptureUploadRepository> uploadRepositoryProvider;

  public CaptureViewModel_Factory(Provider<StrokeCaptureEngine> engineProvider,
      Provider<CaptureUploadRepository> uploadRepositoryProvider) {
    this.engineProvider = engineProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  @Override
  public CaptureViewModel get() {
    // Both providers are queried again on every call, so view models share an engine or upload
    // repository only if those bindings are scoped to share them.
    return newInstance(engineProvider.get(), uploadRepositoryProvider.get());
  }

  public static CaptureViewModel_Factory create(Provider<StrokeCaptureEngine> engineProvider,
      Provider<CaptureUploadRepository> uploadRepositoryProvider) {
    return new CaptureViewModel_Factory(engineProvider, uploadRepositoryProvider);
  }

  /**
   * The parameters follow the CaptureViewModel constructor, with the engine first and the upload
   * repository second.
   */
  public static CaptureViewModel newInstance(StrokeCaptureEngine engine,
      CaptureUploadRepository uploadRepository) {
    return new CaptureViewModel(engine, uploadRepository);
  }
}

/*
 * lazyClassKeyName must match CaptureViewModel's fully qualified name exactly, because the key is
 * compared as text. @IdentifierNameString lets a shrinker rename it together with the class.
 */
package com.melvomex.golf.presentation.capture;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the @LazyClassKey of CaptureViewModel_HiltModules.KeyModule, which the component reads instead of
 * loading the view model class.
 */
@IdentifierNameString
public final class CaptureViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field's type keeps CaptureViewModel referenced from the key holder, so shrinking does not
   * drop it.
   */
  @KeepFieldType
  static CaptureViewModel keepFieldType;

  public static String lazyClassKeyName = "com.melvomex.golf.presentation.capture.CaptureViewModel";
}

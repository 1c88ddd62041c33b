/*
 * lazyClassKeyName must match RoundViewModel's fully qualified name exactly, because the key is
 * compared as text after shrinking.
 */
package com.melvomex.golf.presentation.round;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the @LazyClassKey of RoundViewModel_HiltModules.KeyModule, which the component reads instead of
 * loading the view model class.
 */
@IdentifierNameString
public final class RoundViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field's type ties RoundViewModel to the holder so the class is not removed.
   */
  @KeepFieldType
  static RoundViewModel keepFieldType;

  public static String lazyClassKeyName = "com.melvomex.golf.presentation.round.RoundViewModel";
}

/*
 * lazyClassKeyName must equal HistoryViewModel's fully qualified name exactly.
 * @IdentifierNameString lets a shrinker rewrite the string when it renames that class.
 */
package com.melvomex.golf.presentation.history;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the @LazyClassKey of HistoryViewModel_HiltModules.BindsModule, which the component reads instead of
 * loading the view model class.
 */
@IdentifierNameString
public final class HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field's type keeps HistoryViewModel referenced from here, so shrinking keeps the class.
   */
  @KeepFieldType
  static HistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.melvomex.golf.presentation.history.HistoryViewModel";
}

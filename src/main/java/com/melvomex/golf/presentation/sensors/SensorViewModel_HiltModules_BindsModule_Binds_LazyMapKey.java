/*
 * lazyClassKeyName must equal SensorViewModel's fully qualified name exactly.
 * @IdentifierNameString lets a shrinker rewrite it when that class is renamed.
 */
package com.melvomex.golf.presentation.sensors;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the @LazyClassKey of SensorViewModel_HiltModules.BindsModule, which the component reads instead of
 * loading the view model class.
 */
@IdentifierNameString
public final class SensorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field's type keeps SensorViewModel referenced here, so the class survives shrinking.
   */
  @KeepFieldType
  static SensorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.melvomex.golf.presentation.sensors.SensorViewModel";
}

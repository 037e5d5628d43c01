/*
 * Stores the class-name string for RateViewModel's lazy map key; it must match that class's fully
 * qualified name.
 */
package com.renvonix.guaitime.features.rate;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.rate.RateViewModel";

  static RateViewModel keepFieldType;
}

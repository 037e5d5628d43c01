/*
 * Holds the class-name string used as the lazy map key; it must stay equal to
 * OptimizationViewModel's fully qualified name.
 */
package com.renvonix.guaitime.features.optimization;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.optimization.OptimizationViewModel";

  static OptimizationViewModel keepFieldType;
}

package com.renvonix.guaitime.features.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This string must stay equal to HomeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.home.HomeViewModel";

  // Holds a reference to the view model type.
  static HomeViewModel keepFieldType;
}

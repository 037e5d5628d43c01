package com.renvonix.guaitime.features.menu;

public final class MenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This string must stay equal to MenuViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.menu.MenuViewModel";

  // Holds a reference to the view model type.
  static MenuViewModel keepFieldType;
}

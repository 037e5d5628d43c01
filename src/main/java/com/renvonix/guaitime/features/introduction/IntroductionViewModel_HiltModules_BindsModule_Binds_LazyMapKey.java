package com.renvonix.guaitime.features.introduction;

public final class IntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This string must stay equal to IntroductionViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.introduction.IntroductionViewModel";

  // Holds a reference to the view model type.
  static IntroductionViewModel keepFieldType;
}

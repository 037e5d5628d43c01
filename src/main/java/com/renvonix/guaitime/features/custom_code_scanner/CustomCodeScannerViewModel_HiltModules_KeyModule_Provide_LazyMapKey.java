/*
 * Stores CustomCodeScannerViewModel's fully qualified class name as the key string for the key-set
 * entry, together with a field typed to that class.
 */
package com.renvonix.guaitime.features.custom_code_scanner;

public final class CustomCodeScannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.custom_code_scanner.CustomCodeScannerViewModel";

  static CustomCodeScannerViewModel keepFieldType;
}

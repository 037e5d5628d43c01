/*
 * Stores DisableAlarmScannerViewModel's fully qualified class name as the key string for the binds
 * map entry, alongside a field typed to that class.
 */
package com.renvonix.guaitime.features.disable_alarm_scanner;

public final class DisableAlarmScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.disable_alarm_scanner.DisableAlarmScannerViewModel";

  static DisableAlarmScannerViewModel keepFieldType;
}

/*
 * Holds AlarmViewModel's class name as the key string for the key-set entry, next to a field typed
 * to that class.
 */
package com.renvonix.guaitime.features.alarm;

public final class AlarmViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.alarm.AlarmViewModel";

  static AlarmViewModel keepFieldType;
}

/*
 * Holds the fully qualified class-name string that keys the KeyModule entry, plus a field typed as
 * AddEditAlarmViewModel.
 */
package com.renvonix.guaitime.features.add_edit_alarm;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddEditAlarmViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmViewModel";

  @SuppressWarnings("deprecation")
  static AddEditAlarmViewModel keepFieldType;
}

/*
 * Holds the class-name string used as the lazy map key for the binds entry, plus a field typed
 * with that class.
 */
package com.renvonix.guaitime.features.add_edit_alarm;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddEditAlarmViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmViewModel";

  @SuppressWarnings("deprecation")
  static AddEditAlarmViewModel keepFieldType;
}

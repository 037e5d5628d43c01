/*
 * Factory for the KeyModule entry. Every get returns the boxed true from KeyModule.provide. create
 * returns one shared instance, which the holder class builds lazily the first time it is used.
 */
package com.renvonix.guaitime.features.add_edit_alarm;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddEditAlarmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddEditAlarmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddEditAlarmViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddEditAlarmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddEditAlarmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

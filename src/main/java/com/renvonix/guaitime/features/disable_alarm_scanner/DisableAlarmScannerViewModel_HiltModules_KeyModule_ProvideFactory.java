/*
 * Produces the Boolean for DisableAlarmScannerViewModel's key-set entry. get() and the static
 * provide() both forward to KeyModule.provide(), which returns true.
 */
package com.renvonix.guaitime.features.disable_alarm_scanner;

import dagger.internal.Factory;

public final class DisableAlarmScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DisableAlarmScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DisableAlarmScannerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises the nested holder only when create() first touches it, so the single
   * shared instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final DisableAlarmScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DisableAlarmScannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

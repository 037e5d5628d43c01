/*
 * Supplies the Boolean for the KeyModule map entry. Both get() and the static provide() delegate
 * to KeyModule.provide(), which returns true.
 */
package com.renvonix.guaitime.features.alarm;

import dagger.internal.Factory;

public final class AlarmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlarmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlarmViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only on the first create(), so the JVM builds the one shared
   * instance lazily and only once.
   */
  private static final class InstanceHolder {
    static final AlarmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlarmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Produces the Boolean for CustomCodeScannerViewModel's key-set entry. get() and the static
 * provide() both forward to KeyModule.provide(), which returns true.
 */
package com.renvonix.guaitime.features.custom_code_scanner;

import dagger.internal.Factory;

public final class CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomCodeScannerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance lives in a nested holder class, so the JVM creates it once, on the first create()
   * call, and every later call returns that same object.
   */
  private static final class InstanceHolder {
    static final CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

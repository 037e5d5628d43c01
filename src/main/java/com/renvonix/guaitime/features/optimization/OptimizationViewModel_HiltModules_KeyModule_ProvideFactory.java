/*
 * Supplies the key-set entry value by delegating to KeyModule.provide(), which always returns
 * true. create() returns one shared instance held in InstanceHolder. The JVM initializes that
 * holder class once, on first access, so every create() call returns the same object.
 */
package com.renvonix.guaitime.features.optimization;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OptimizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OptimizationViewModel_HiltModules.KeyModule.provide();
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  private static final class InstanceHolder {
    static final OptimizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OptimizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

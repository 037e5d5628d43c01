/*
 * Wraps KeyModule.provide as a Factory<Boolean> whose get always returns true; create hands out
 * one shared instance.
 */
package com.renvonix.guaitime.features.introduction;

import dagger.internal.Factory;

public final class IntroductionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IntroductionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IntroductionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class whose instance is built once, through class initialization, on the first create
   * call.
   */
  private static final class InstanceHolder {
    static final IntroductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntroductionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Registers OptimizationViewModel with Hilt's view-model lookup in two halves. BindsModule puts
 * the instance into the ViewModel map under a lazily resolved class key. KeyModule puts true into
 * the key-set map under the same key, which marks the class as injectable.
 */
package com.renvonix.guaitime.features.optimization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizationViewModel_HiltModules {
  private OptimizationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OptimizationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OptimizationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OptimizationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

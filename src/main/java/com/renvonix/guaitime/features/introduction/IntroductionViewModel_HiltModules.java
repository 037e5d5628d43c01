/*
 * Declares the two Dagger modules that make IntroductionViewModel known to Hilt. One binds the
 * class into the ViewModel map under its class key, and the other puts the same key into the key
 * set with a constant true.
 */
package com.renvonix.guaitime.features.introduction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IntroductionViewModel_HiltModules {
  private IntroductionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IntroductionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(IntroductionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IntroductionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

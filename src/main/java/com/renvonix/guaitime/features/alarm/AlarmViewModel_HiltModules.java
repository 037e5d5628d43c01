/*
 * Registers AlarmViewModel in Hilt's view-model map under a lazy class key. BindsModule maps the
 * key to the injected AlarmViewModel. KeyModule adds the same key to the key set with the value
 * true. Both entries use the same class key, so they describe the same view model.
 */
package com.renvonix.guaitime.features.alarm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlarmViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlarmViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlarmViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlarmViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  private AlarmViewModel_HiltModules() {
  }
}

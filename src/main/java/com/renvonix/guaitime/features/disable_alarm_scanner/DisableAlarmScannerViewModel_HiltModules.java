/*
 * Registers DisableAlarmScannerViewModel in Hilt's view-model map. BindsModule maps the lazy class
 * key to the injected instance, and KeyModule adds the same key to the key set with the value
 * true. The two entries must keep the same key so that they refer to one view model.
 */
package com.renvonix.guaitime.features.disable_alarm_scanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DisableAlarmScannerViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DisableAlarmScannerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DisableAlarmScannerViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DisableAlarmScannerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  private DisableAlarmScannerViewModel_HiltModules() {
  }
}

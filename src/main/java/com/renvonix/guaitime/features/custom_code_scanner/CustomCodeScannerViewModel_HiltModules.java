/*
 * Registers CustomCodeScannerViewModel in Hilt's view-model map. BindsModule maps the lazy class
 * key to the injected instance, and KeyModule puts that same key into the key set with the value
 * true. Both modules have private constructors because they carry only declarations.
 */
package com.renvonix.guaitime.features.custom_code_scanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomCodeScannerViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustomCodeScannerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CustomCodeScannerViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomCodeScannerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  private CustomCodeScannerViewModel_HiltModules() {
  }
}

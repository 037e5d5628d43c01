/*
 * Registers AddEditAlarmViewModel with Hilt's view-model support. BindsModule contributes the
 * instance to the ViewModel map keyed by its class, and KeyModule adds that same class key, mapped
 * to true, to the key set.
 */
package com.renvonix.guaitime.features.add_edit_alarm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddEditAlarmViewModel_HiltModules {
  /**
   * Only the nested modules are used; the private constructor prevents the outer holder from being
   * instantiated.
   */
  private AddEditAlarmViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(AddEditAlarmViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddEditAlarmViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(AddEditAlarmViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Builds MenuViewModel instances for Dagger from two providers, a user data repository and an
 * alarms repository. Both are resolved only when get() runs and are passed to newInstance in that
 * order.
 */
package com.renvonix.guaitime.features.menu;

import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository;
import com.renvonix.guaitime.core.domain.user.UserDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  public MenuViewModel_Factory(Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
  }

  @Override
  public MenuViewModel get() {
    // User data is fetched before alarms; if either provider throws, no view model is created.
    return newInstance(userDataRepositoryProvider.get(), alarmsRepositoryProvider.get());
  }

  public static MenuViewModel_Factory create(
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    return new MenuViewModel_Factory(userDataRepositoryProvider, alarmsRepositoryProvider);
  }

  /**
   * Builds the view model directly from resolved values, so the MenuViewModel constructor is
   * called from this one place.
   */
  public static MenuViewModel newInstance(UserDataRepository userDataRepository,
      AlarmsRepository alarmsRepository) {
    return new MenuViewModel(userDataRepository, alarmsRepository);
  }
}

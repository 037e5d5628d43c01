/*
 * Builds HomeViewModel instances for Dagger by holding one Provider per constructor dependency and
 * resolving them only when get() is called. The static create method wraps nine providers into a
 * factory, get pulls a value from each provider, and newInstance is the single place that calls
 * the HomeViewModel constructor. A change to that constructor's parameters must be mirrored in the
 * fields, in the argument lists of both constructors, and in the get call.
 */
package com.renvonix.guaitime.features.home;

import com.renvonix.guaitime.alarm.QRAlarmManager;
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository;
import com.renvonix.guaitime.core.domain.alarm.CanManipulateAlarm;
import com.renvonix.guaitime.core.domain.alarm.CopyAlarm;
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm;
import com.renvonix.guaitime.core.domain.alarm.RescheduleAlarms;
import com.renvonix.guaitime.core.domain.alarm.SetAlarm;
import com.renvonix.guaitime.core.domain.user.UserDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Providers are stored instead of their values, so every get() call asks each one again; whether
   * that yields a shared or a new object depends on how each Provider was bound.
   */
  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  private final Provider<QRAlarmManager> qrAlarmManagerProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<RescheduleAlarms> rescheduleAlarmsProvider;

  private final Provider<SetAlarm> setAlarmProvider;

  private final Provider<DisableAlarm> disableAlarmProvider;

  private final Provider<CanManipulateAlarm> canManipulateAlarmProvider;

  private final Provider<CopyAlarm> copyAlarmProvider;

  /**
   * The only dependency that is not a domain type: a File handed to the view model as filesDir.
   */
  private final Provider<File> filesDirProvider;

  public HomeViewModel_Factory(Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<QRAlarmManager> qrAlarmManagerProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<RescheduleAlarms> rescheduleAlarmsProvider, Provider<SetAlarm> setAlarmProvider,
      Provider<DisableAlarm> disableAlarmProvider,
      Provider<CanManipulateAlarm> canManipulateAlarmProvider,
      Provider<CopyAlarm> copyAlarmProvider, Provider<File> filesDirProvider) {
    // No null checks are made here; a null provider shows up as a NullPointerException only later,
    // when get() dereferences it.
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    this.qrAlarmManagerProvider = qrAlarmManagerProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.rescheduleAlarmsProvider = rescheduleAlarmsProvider;
    this.setAlarmProvider = setAlarmProvider;
    this.disableAlarmProvider = disableAlarmProvider;
    this.canManipulateAlarmProvider = canManipulateAlarmProvider;
    this.copyAlarmProvider = copyAlarmProvider;
    this.filesDirProvider = filesDirProvider;
  }

  @Override
  public HomeViewModel get() {
    // The nine providers are queried left to right, once per call, to produce one HomeViewModel;
    // if any provider throws, the exception propagates and no view model is built.
    return newInstance(alarmsRepositoryProvider.get(), qrAlarmManagerProvider.get(), userDataRepositoryProvider.get(), rescheduleAlarmsProvider.get(), setAlarmProvider.get(), disableAlarmProvider.get(), canManipulateAlarmProvider.get(), copyAlarmProvider.get(), filesDirProvider.get());
  }

  /**
   * Static entry point that forwards the nine providers unchanged to the constructor.
   */
  public static HomeViewModel_Factory create(
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<QRAlarmManager> qrAlarmManagerProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<RescheduleAlarms> rescheduleAlarmsProvider, Provider<SetAlarm> setAlarmProvider,
      Provider<DisableAlarm> disableAlarmProvider,
      Provider<CanManipulateAlarm> canManipulateAlarmProvider,
      Provider<CopyAlarm> copyAlarmProvider, Provider<File> filesDirProvider) {
    return new HomeViewModel_Factory(alarmsRepositoryProvider, qrAlarmManagerProvider, userDataRepositoryProvider, rescheduleAlarmsProvider, setAlarmProvider, disableAlarmProvider, canManipulateAlarmProvider, copyAlarmProvider, filesDirProvider);
  }

  /**
   * Takes values that are already resolved, so a caller that holds the dependencies directly can
   * build a HomeViewModel without going through Providers.
   */
  public static HomeViewModel newInstance(AlarmsRepository alarmsRepository,
      QRAlarmManager qrAlarmManager, UserDataRepository userDataRepository,
      RescheduleAlarms rescheduleAlarms, SetAlarm setAlarm, DisableAlarm disableAlarm,
      CanManipulateAlarm canManipulateAlarm, CopyAlarm copyAlarm, File filesDir) {
    return new HomeViewModel(alarmsRepository, qrAlarmManager, userDataRepository, rescheduleAlarms, setAlarm, disableAlarm, canManipulateAlarm, copyAlarm, filesDir);
  }
}

/*
 * Builds DisableAlarmScannerViewModel instances for injection. The factory keeps four providers: a
 * SavedStateHandle, an AlarmsRepository, SetAlarm and DisableAlarm. get() asks each provider once
 * and hands the values to newInstance in constructor order. create() wires the providers into a
 * new factory, and newInstance() is the only place that calls the constructor, so a change to that
 * constructor must be matched in the fields, get(), create() and newInstance().
 */
package com.renvonix.guaitime.features.disable_alarm_scanner;

import androidx.lifecycle.SavedStateHandle;

import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository;
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm;
import com.renvonix.guaitime.core.domain.alarm.SetAlarm;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DisableAlarmScannerViewModel_Factory implements Factory<DisableAlarmScannerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  /**
   * Unlike the AlarmViewModel factory, this one takes no SnoozeAlarm provider; only these four
   * values reach the constructor.
   */
  private final Provider<SetAlarm> setAlarmProvider;

  private final Provider<DisableAlarm> disableAlarmProvider;

  public DisableAlarmScannerViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider, Provider<SetAlarm> setAlarmProvider,
      Provider<DisableAlarm> disableAlarmProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    this.setAlarmProvider = setAlarmProvider;
    this.disableAlarmProvider = disableAlarmProvider;
  }

  @Override
  public DisableAlarmScannerViewModel get() {
    // The order here must match newInstance's parameters. Any sharing of repository or use-case
    // instances between view models depends on how the providers are scoped, not on this factory.
    return newInstance(savedStateHandleProvider.get(), alarmsRepositoryProvider.get(), setAlarmProvider.get(), disableAlarmProvider.get());
  }

  public static DisableAlarmScannerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider, Provider<SetAlarm> setAlarmProvider,
      Provider<DisableAlarm> disableAlarmProvider) {
    return new DisableAlarmScannerViewModel_Factory(savedStateHandleProvider, alarmsRepositoryProvider, setAlarmProvider, disableAlarmProvider);
  }

  public static DisableAlarmScannerViewModel newInstance(SavedStateHandle savedStateHandle,
      AlarmsRepository alarmsRepository, SetAlarm setAlarm, DisableAlarm disableAlarm) {
    return new DisableAlarmScannerViewModel(savedStateHandle, alarmsRepository, setAlarm, disableAlarm);
  }
}

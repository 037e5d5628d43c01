/*
 * Builds AlarmViewModel instances for dependency injection. The factory keeps one Provider per
 * constructor argument, and each get() call asks every provider for a value and passes the values
 * to newInstance in constructor order. The static create() wires the providers into a new factory,
 * and newInstance() is the one place that calls the constructor. Because of this, a change to the
 * view model's constructor has to be matched in the fields, the constructor, get(), create() and
 * newInstance().
 */
package com.renvonix.guaitime.features.alarm;

import androidx.lifecycle.SavedStateHandle;

import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository;
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm;
import com.renvonix.guaitime.core.domain.alarm.SetAlarm;
import com.renvonix.guaitime.core.domain.alarm.SnoozeAlarm;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmViewModel_Factory implements Factory<AlarmViewModel> {
  /**
   * The factory stores providers rather than values, so nothing is resolved until get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  private final Provider<SnoozeAlarm> snoozeAlarmProvider;

  private final Provider<SetAlarm> setAlarmProvider;

  private final Provider<DisableAlarm> disableAlarmProvider;

  public AlarmViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<SnoozeAlarm> snoozeAlarmProvider, Provider<SetAlarm> setAlarmProvider,
      Provider<DisableAlarm> disableAlarmProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    this.snoozeAlarmProvider = snoozeAlarmProvider;
    this.setAlarmProvider = setAlarmProvider;
    this.disableAlarmProvider = disableAlarmProvider;
  }

  @Override
  public AlarmViewModel get() {
    // The argument order must match newInstance's parameter list. Each provider is queried once
    // per call, so the providers' own scoping decides whether instances are shared between view
    // models.
    return newInstance(savedStateHandleProvider.get(), alarmsRepositoryProvider.get(), snoozeAlarmProvider.get(), setAlarmProvider.get(), disableAlarmProvider.get());
  }

  public static AlarmViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<SnoozeAlarm> snoozeAlarmProvider, Provider<SetAlarm> setAlarmProvider,
      Provider<DisableAlarm> disableAlarmProvider) {
    return new AlarmViewModel_Factory(savedStateHandleProvider, alarmsRepositoryProvider, snoozeAlarmProvider, setAlarmProvider, disableAlarmProvider);
  }

  public static AlarmViewModel newInstance(SavedStateHandle savedStateHandle,
      AlarmsRepository alarmsRepository, SnoozeAlarm snoozeAlarm, SetAlarm setAlarm,
      DisableAlarm disableAlarm) {
    return new AlarmViewModel(savedStateHandle, alarmsRepository, snoozeAlarm, setAlarm, disableAlarm);
  }
}

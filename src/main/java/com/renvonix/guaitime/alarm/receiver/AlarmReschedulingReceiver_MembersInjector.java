/*
 * Dagger members injector that fills the rescheduleAlarms field of an AlarmReschedulingReceiver
 * after the receiver exists. injectMembers resolves a RescheduleAlarms from the stored provider at
 * that moment and hands it to the static injectRescheduleAlarms, which writes the field directly.
 */
package com.renvonix.guaitime.alarm.receiver;

import com.renvonix.guaitime.core.domain.alarm.RescheduleAlarms;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlarmReschedulingReceiver_MembersInjector implements MembersInjector<AlarmReschedulingReceiver> {
  private final Provider<RescheduleAlarms> rescheduleAlarmsProvider;

  public AlarmReschedulingReceiver_MembersInjector(
      Provider<RescheduleAlarms> rescheduleAlarmsProvider) {
    this.rescheduleAlarmsProvider = rescheduleAlarmsProvider;
  }

  public static MembersInjector<AlarmReschedulingReceiver> create(
      Provider<RescheduleAlarms> rescheduleAlarmsProvider) {
    return new AlarmReschedulingReceiver_MembersInjector(rescheduleAlarmsProvider);
  }

  @Override
  public void injectMembers(AlarmReschedulingReceiver instance) {
    injectRescheduleAlarms(instance, rescheduleAlarmsProvider.get());
  }

  public static void injectRescheduleAlarms(AlarmReschedulingReceiver instance,
      RescheduleAlarms rescheduleAlarms) {
    // The direct assignment compiles only if the receiver's field is visible from this package, so
    // that field cannot be private.
    instance.rescheduleAlarms = rescheduleAlarms;
  }
}

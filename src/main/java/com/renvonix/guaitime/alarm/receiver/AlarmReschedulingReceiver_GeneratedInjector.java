/*
 * Declares the method a component calls to inject an AlarmReschedulingReceiver instance.
 */
package com.renvonix.guaitime.alarm.receiver;

public interface AlarmReschedulingReceiver_GeneratedInjector {
  void injectAlarmReschedulingReceiver(AlarmReschedulingReceiver alarmReschedulingReceiver);
}

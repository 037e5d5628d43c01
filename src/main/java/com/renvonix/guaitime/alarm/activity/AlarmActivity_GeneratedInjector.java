/*
 * Declares the method a component calls to inject an AlarmActivity instance.
 */
package com.renvonix.guaitime.alarm.activity;

public interface AlarmActivity_GeneratedInjector {
  void injectAlarmActivity(AlarmActivity alarmActivity);
}

package com.renvonix.guaitime.alarm.service;

/**
 * The component injects an AlarmService instance through this method.
 */
public interface AlarmService_GeneratedInjector {
  void injectAlarmService(AlarmService alarmService);
}

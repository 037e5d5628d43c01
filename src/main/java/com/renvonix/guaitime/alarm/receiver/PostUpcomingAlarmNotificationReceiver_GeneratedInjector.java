/*
 * Declares the method a component calls to inject a PostUpcomingAlarmNotificationReceiver instance
 * with its dependencies.
 */
package com.renvonix.guaitime.alarm.receiver;

public interface PostUpcomingAlarmNotificationReceiver_GeneratedInjector {
  void injectPostUpcomingAlarmNotificationReceiver(
      PostUpcomingAlarmNotificationReceiver postUpcomingAlarmNotificationReceiver);
}

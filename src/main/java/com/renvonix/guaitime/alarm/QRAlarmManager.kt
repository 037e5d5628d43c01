package com.renvonix.guaitime.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Schedules an alarm's ring (a foreground start of AlarmService) and, two hours earlier, the
 * broadcast that posts the upcoming-alarm notification. Both intents carry EXTRA_ALARM_ID.
 */
class QRAlarmManager(
    private val alarmManager: AlarmManager,
    private val notificationManager: NotificationManager,
    private val context: Context,
) {
    fun canScheduleExactAlarms(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()

    /** Replaces any earlier schedule of this alarm; the old upcoming notification is removed. */
    fun setAlarm(alarmId: Long, timeInMillis: Long) {
        notificationManager.cancel(UPCOMING_ALARM_NOTIFICATION_TAG, alarmId.toInt())
        alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(timeInMillis, null), ringIntent(alarmId))
        val upcomingTime = timeInMillis - UPCOMING_ALARM_NOTICE_IN_MILLIS
        if (upcomingTime > System.currentTimeMillis()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, upcomingTime, upcomingIntent(alarmId))
        } else {
            alarmManager.cancel(upcomingIntent(alarmId))
        }
    }

    fun cancelAlarm(alarmId: Long) {
        alarmManager.cancel(ringIntent(alarmId))
        alarmManager.cancel(upcomingIntent(alarmId))
        notificationManager.cancel(UPCOMING_ALARM_NOTIFICATION_TAG, alarmId.toInt())
    }

    private fun ringIntent(alarmId: Long): PendingIntent =
        PendingIntent.getForegroundService(
            context,
            alarmId.toInt(),
            Intent().setClassName(context, ALARM_SERVICE_CLASS).putExtra(EXTRA_ALARM_ID, alarmId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    private fun upcomingIntent(alarmId: Long): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            alarmId.toInt(),
            Intent().setClassName(context, UPCOMING_RECEIVER_CLASS).putExtra(EXTRA_ALARM_ID, alarmId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    companion object {
        /** Long extra: the alarm's id, in the intents that start AlarmService and the upcoming receiver. */
        const val EXTRA_ALARM_ID = "com.renvonix.guaitime.extra.ALARM_ID"

        /** Tag of the upcoming-alarm notification; its id is alarmId.toInt(). */
        const val UPCOMING_ALARM_NOTIFICATION_TAG = "upcoming_alarm"

        private const val UPCOMING_ALARM_NOTICE_IN_MILLIS = 2 * 60 * 60 * 1000L

        private const val ALARM_SERVICE_CLASS = "com.renvonix.guaitime.alarm.service.AlarmService"
        private const val UPCOMING_RECEIVER_CLASS =
            "com.renvonix.guaitime.alarm.receiver.PostUpcomingAlarmNotificationReceiver"
    }
}

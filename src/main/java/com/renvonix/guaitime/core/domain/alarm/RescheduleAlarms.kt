package com.renvonix.guaitime.core.domain.alarm

import com.renvonix.guaitime.alarm.QRAlarmManager
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * Schedules every enabled alarm again (after boot, a time or time zone change, an update): a
 * snooze still ahead keeps its time, other alarms get their next ring time. Ringing alarms are
 * left to the service that rings them.
 */
class RescheduleAlarms @Inject constructor(
    private val alarmsRepository: AlarmsRepository,
    private val qrAlarmManager: QRAlarmManager,
    private val setAlarm: SetAlarm,
) {
    suspend operator fun invoke(currentTimeInMillis: Long = System.currentTimeMillis()) {
        for (alarm in alarmsRepository.getAllAlarms().first()) {
            val snoozedTime = alarm.nextSnoozedAlarmTimeInMillis
            when {
                !alarm.isAlarmEnabled || alarm.isAlarmRunning -> Unit
                alarm.isAlarmSnoozed && snoozedTime != null && snoozedTime > currentTimeInMillis ->
                    qrAlarmManager.setAlarm(alarm.alarmId, snoozedTime)
                else -> setAlarm(alarm, currentTimeInMillis)
            }
        }
    }
}

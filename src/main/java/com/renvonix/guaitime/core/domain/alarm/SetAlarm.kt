package com.renvonix.guaitime.core.domain.alarm

import com.renvonix.guaitime.alarm.QRAlarmManager
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject

/**
 * Enables the alarm at its next ring time and stores it: the first hour:minute after now (and after
 * skipAlarmUntilTimeInMillis when that is later) that falls on one of its repeating days, any day
 * for a one-time alarm. Snooze and running state are reset; a skip that has passed is dropped.
 */
class SetAlarm @Inject constructor(
    private val alarmsRepository: AlarmsRepository,
    private val qrAlarmManager: QRAlarmManager,
) {
    suspend operator fun invoke(alarm: Alarm, currentTimeInMillis: Long = System.currentTimeMillis()): Alarm {
        val skipUntil = alarm.skipAlarmUntilTimeInMillis?.takeIf { it > currentTimeInMillis }
        val set = alarm.copy(
            isAlarmEnabled = true,
            isAlarmRunning = false,
            nextAlarmTimeInMillis = nextRingTime(alarm, skipUntil ?: currentTimeInMillis),
            numberOfSnoozesLeft = alarm.numberOfSnoozes,
            isAlarmSnoozed = false,
            nextSnoozedAlarmTimeInMillis = null,
            skipAlarmUntilTimeInMillis = skipUntil,
        )
        val stored = set.copy(alarmId = alarmsRepository.upsertAlarm(set))
        qrAlarmManager.setAlarm(stored.alarmId, stored.nextAlarmTimeInMillis)
        return stored
    }

    private fun nextRingTime(alarm: Alarm, afterTimeInMillis: Long): Long {
        val zone = ZoneId.systemDefault()
        var day = Instant.ofEpochMilli(afterTimeInMillis).atZone(zone).toLocalDate()
        while (true) {
            val time = day.atTime(alarm.alarmHourOfDay, alarm.alarmMinute).atZone(zone).toInstant().toEpochMilli()
            val isRingDay = alarm.repeatingAlarmDays.isEmpty() || day.dayOfWeek in alarm.repeatingAlarmDays
            if (time > afterTimeInMillis && isRingDay) return time
            day = day.plusDays(1)
        }
    }
}

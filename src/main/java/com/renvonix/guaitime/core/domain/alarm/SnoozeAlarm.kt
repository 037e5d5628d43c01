package com.renvonix.guaitime.core.domain.alarm

import com.renvonix.guaitime.alarm.QRAlarmManager
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * Rings the alarm again snoozeDurationInMinutes from now and uses up one snooze. Returns false, and
 * changes nothing, when no snoozes are left or the alarm is gone.
 */
class SnoozeAlarm @Inject constructor(
    private val alarmsRepository: AlarmsRepository,
    private val qrAlarmManager: QRAlarmManager,
) {
    suspend operator fun invoke(alarmId: Long, currentTimeInMillis: Long = System.currentTimeMillis()): Boolean {
        val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return false
        if (alarm.numberOfSnoozesLeft <= 0) return false
        val snoozedTime = currentTimeInMillis + alarm.snoozeDurationInMinutes * 60_000L
        qrAlarmManager.setAlarm(alarmId, snoozedTime)
        alarmsRepository.upsertAlarm(
            alarm.copy(
                isAlarmRunning = false,
                numberOfSnoozesLeft = alarm.numberOfSnoozesLeft - 1,
                isAlarmSnoozed = true,
                nextSnoozedAlarmTimeInMillis = snoozedTime,
            ),
        )
        return true
    }
}

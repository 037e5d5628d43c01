package com.renvonix.guaitime.core.domain.alarm

import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * False while the alarm rings, or while it is enabled, uses a code with the one-hour lock and rings
 * in less than an hour: then it may be neither edited, disabled nor deleted.
 */
class CanManipulateAlarm @Inject constructor(
    private val alarmsRepository: AlarmsRepository,
) {
    suspend operator fun invoke(alarmId: Long, currentTimeInMillis: Long = System.currentTimeMillis()): Boolean {
        val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return true
        if (alarm.isAlarmRunning) return false
        val isLocked = alarm.isAlarmEnabled && alarm.isUsingCode && alarm.isOneHourLockEnabled &&
            alarm.ringTimeInMillis - currentTimeInMillis < 60 * 60 * 1000L
        return !isLocked
    }
}

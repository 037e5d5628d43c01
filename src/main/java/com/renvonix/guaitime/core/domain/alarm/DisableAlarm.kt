/*
 * Turns an alarm off: the scheduled ring is cancelled first, then the stored alarm is rewritten so
 * no snooze, skip or leftover snooze count lingers when it is enabled again.
 */
package com.renvonix.guaitime.core.domain.alarm

import com.renvonix.guaitime.alarm.QRAlarmManager
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/** Cancels the alarm's schedule and stores it disabled, not running, not snoozed, with no skip. */
class DisableAlarm @Inject constructor(
    private val alarmsRepository: AlarmsRepository,
    private val qrAlarmManager: QRAlarmManager,
) {
    suspend operator fun invoke(alarmId: Long) {
        // Runs before the lookup, so the schedule is cancelled even when no row has this id and
        // the method returns without writing.
        qrAlarmManager.cancelAlarm(alarmId)
        val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return
        alarmsRepository.upsertAlarm(
            alarm.copy(
                isAlarmEnabled = false,
                isAlarmRunning = false,
                numberOfSnoozesLeft = alarm.numberOfSnoozes,
                isAlarmSnoozed = false,
                nextSnoozedAlarmTimeInMillis = null,
                skipAlarmUntilTimeInMillis = null,
            ),
        )
    }
}

package com.renvonix.guaitime.core.domain.alarm

import java.time.DayOfWeek

/**
 * An alarm as the app sees it. repeatingAlarmDays is empty for a one-time alarm. The ring time that
 * counts is nextSnoozedAlarmTimeInMillis while the alarm is snoozed, else nextAlarmTimeInMillis.
 */
data class Alarm(
    val alarmId: Long = 0,
    val alarmHourOfDay: Int,
    val alarmMinute: Int,
    val isAlarmEnabled: Boolean = true,
    val isAlarmRunning: Boolean = false,
    val nextAlarmTimeInMillis: Long = 0,
    val repeatingAlarmDays: List<DayOfWeek> = emptyList(),
    val numberOfSnoozes: Int = 3,
    val snoozeDurationInMinutes: Int = 10,
    val numberOfSnoozesLeft: Int = numberOfSnoozes,
    val isAlarmSnoozed: Boolean = false,
    val nextSnoozedAlarmTimeInMillis: Long? = null,
    val ringtone: Ringtone = Ringtone.SYSTEM_ALARM_SOUND,
    val customRingtoneUriString: String? = null,
    val alarmVolumePercentage: Int = 100,
    val areVibrationsEnabled: Boolean = true,
    val isUsingCode: Boolean = false,
    val assignedCode: String? = null,
    val isOpenCodeLinkEnabled: Boolean = false,
    val isOneHourLockEnabled: Boolean = false,
    val alarmLabel: String? = null,
    val gentleWakeUpDurationInSeconds: Int = 0,
    val temporaryMuteDurationInSeconds: Int = 0,
    val skipAlarmUntilTimeInMillis: Long? = null,
) {
    /** CUSTOM_SOUND plays customRingtoneUriString, a file:// URI of the app's own copy of the sound. */
    enum class Ringtone { SYSTEM_ALARM_SOUND, CUSTOM_SOUND }

    val ringTimeInMillis: Long
        get() = if (isAlarmSnoozed) nextSnoozedAlarmTimeInMillis ?: nextAlarmTimeInMillis else nextAlarmTimeInMillis
}

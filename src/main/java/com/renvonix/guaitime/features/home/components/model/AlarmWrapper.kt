/*
 * Flattens a domain alarm into the fields an alarm card needs, through toAlarmWrapper.
 */
package com.renvonix.guaitime.features.home.components.model

import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.ui.model.AlarmRepeatingScheduleWrapper
import com.renvonix.guaitime.core.ui.model.toAlarmRepeatingScheduleWrapper

/** What an alarm card on the home screen shows. */
data class AlarmWrapper(
    val alarmId: Long,
    val alarmHourOfDay: Int,
    val alarmMinute: Int,
    val alarmRepeatingScheduleWrapper: AlarmRepeatingScheduleWrapper,
    val isAlarmEnabled: Boolean,
    val alarmLabel: String?,
    val isSkipNextEnabled: Boolean,
    val isUsingCode: Boolean,
)

/**
 * isSkipNextEnabled is true whenever a skip-until time is stored. The repeat days become a
 * schedule wrapper for the card's schedule text.
 */
fun Alarm.toAlarmWrapper() = AlarmWrapper(
    alarmId = alarmId,
    alarmHourOfDay = alarmHourOfDay,
    alarmMinute = alarmMinute,
    alarmRepeatingScheduleWrapper = repeatingAlarmDays.toAlarmRepeatingScheduleWrapper(),
    isAlarmEnabled = isAlarmEnabled,
    alarmLabel = alarmLabel,
    isSkipNextEnabled = skipAlarmUntilTimeInMillis != null,
    isUsingCode = isUsingCode,
)

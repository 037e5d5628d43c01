/*
 * Builds the display text for an alarm's repeat schedule. Fixed modes map to a string resource or
 * a pair of day names. Custom day lists show as a single day, a comma-joined list, or a "first -
 * last" range when the days run consecutively.
 */
package com.renvonix.guaitime.core.ui.compose_util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.ui.model.AlarmRepeatingScheduleWrapper
import com.renvonix.guaitime.core.ui.shortName
import java.time.DayOfWeek
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY

@Composable
fun getAlarmRepeatingScheduleString(
    alarmRepeatingScheduleWrapper: AlarmRepeatingScheduleWrapper
): String {
    return when (alarmRepeatingScheduleWrapper.alarmRepeatingMode) {
        AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.ONLY_ONCE -> stringResource(R.string.only_once)
        AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.MON_FRI -> "${MONDAY.shortName()} - ${FRIDAY.shortName()}"
        AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.SAT_SUN -> "${SATURDAY.shortName()}, ${SUNDAY.shortName()}"
        AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.EVERYDAY -> stringResource(R.string.everyday)
        // Days are shown in the order the list holds them. An empty list falls through to the join
        // and gives an empty string.
        AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.CUSTOM -> {
            val alarmDaysOfWeek = alarmRepeatingScheduleWrapper.alarmDaysOfWeek
            if (alarmDaysOfWeek.size == 1)
                alarmDaysOfWeek.first().shortName()
            else if (alarmDaysOfWeek.size == 2)
                // joinToString uses its default ", " separator.
                alarmDaysOfWeek.joinToString { it.shortName() }
            else
                if (areAllDaysAfterOneAnother(alarmDaysOfWeek)) {
                    "${alarmDaysOfWeek.first().shortName()} - ${alarmDaysOfWeek.last().shortName()}"
                } else {
                    return alarmDaysOfWeek.joinToString { it.shortName() }
                }
        }
    }
}

// True when every day directly follows the one before it; false for an empty list.
private fun areAllDaysAfterOneAnother(alarmDaysOfWeek: List<DayOfWeek>): Boolean {
    var index = 0
    for (dayOfWeek in alarmDaysOfWeek) {
        // Reaching the last element means every earlier pair passed the check.
        if (index == alarmDaysOfWeek.size - 1)
            return true
        // DayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so Sunday followed by Monday gives
        // -6 and does not count as consecutive.
        if (alarmDaysOfWeek[index + 1].value - dayOfWeek.value != 1) {
            return false
        }
        index++
    }
    return false
}

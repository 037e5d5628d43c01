package com.renvonix.guaitime.core.ui.model

import java.time.DayOfWeek

/**
 * An alarm's repeating days as the screens show them. alarmDaysOfWeek holds the days in week
 * order; for the fixed modes they follow from the mode.
 */
data class AlarmRepeatingScheduleWrapper(
    val alarmRepeatingMode: AlarmRepeatingMode = AlarmRepeatingMode.ONLY_ONCE,
    val alarmDaysOfWeek: List<DayOfWeek> = emptyList(),
) {
    enum class AlarmRepeatingMode { ONLY_ONCE, MON_FRI, SAT_SUN, EVERYDAY, CUSTOM }

    /** The days an alarm with this schedule rings on; empty for a one-time alarm. */
    fun toDaysOfWeek(): List<DayOfWeek> = when (alarmRepeatingMode) {
        AlarmRepeatingMode.ONLY_ONCE -> emptyList()
        AlarmRepeatingMode.MON_FRI -> DayOfWeek.entries.take(5)
        AlarmRepeatingMode.SAT_SUN -> DayOfWeek.entries.drop(5)
        AlarmRepeatingMode.EVERYDAY -> DayOfWeek.entries
        AlarmRepeatingMode.CUSTOM -> alarmDaysOfWeek.sorted()
    }
}

fun List<DayOfWeek>.toAlarmRepeatingScheduleWrapper(): AlarmRepeatingScheduleWrapper {
    val days = distinct().sorted()
    val mode = when (days) {
        emptyList<DayOfWeek>() -> AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.ONLY_ONCE
        DayOfWeek.entries.take(5) -> AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.MON_FRI
        DayOfWeek.entries.drop(5) -> AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.SAT_SUN
        DayOfWeek.entries -> AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.EVERYDAY
        else -> AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.CUSTOM
    }
    return AlarmRepeatingScheduleWrapper(mode, days)
}

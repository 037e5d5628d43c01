package com.renvonix.guaitime.features.add_edit_alarm

import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.ui.model.AlarmRepeatingScheduleWrapper

/** The alarm being added or edited; its repeating days are kept in the wrapper until saving. */
data class AddEditAlarmFlowState(
    val alarm: Alarm,
    val alarmRepeatingScheduleWrapper: AlarmRepeatingScheduleWrapper = AlarmRepeatingScheduleWrapper(),
)

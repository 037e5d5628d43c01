/*
 * What the ringing alarm screen draws, rebuilt whenever the alarm or the clock changes.
 */
package com.renvonix.guaitime.features.alarm

data class AlarmScreenState(
    val alarmId: Long,
    val isSnoozeAvailable: Boolean,
    val alarmLabel: String?,
    val currentTimeInMillis: Long,
)

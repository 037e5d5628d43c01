package com.renvonix.guaitime.features.alarm

sealed class AlarmScreenBackendEvent {
    /** The alarm uses a code: only scanning it stops the alarm. */
    data class RedirectToDisableAlarmScanner(val alarmId: Long) : AlarmScreenBackendEvent()
    /** The alarm was stopped or snoozed: it no longer rings. */
    data object CloseAlarm : AlarmScreenBackendEvent()
}

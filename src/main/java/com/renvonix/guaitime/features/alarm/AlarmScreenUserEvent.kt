package com.renvonix.guaitime.features.alarm

sealed class AlarmScreenUserEvent {
    data object StopAlarmClicked : AlarmScreenUserEvent()
    data object SnoozeAlarmClicked : AlarmScreenUserEvent()
    /** A minute has passed: the shown time is read again. */
    data object TimeTicked : AlarmScreenUserEvent()
}

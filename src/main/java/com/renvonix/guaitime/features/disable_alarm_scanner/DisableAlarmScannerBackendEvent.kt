package com.renvonix.guaitime.features.disable_alarm_scanner

sealed class DisableAlarmScannerBackendEvent {
    /** The right code stopped the alarm; linkToOpen is the code when the alarm opens it as a link. */
    data class AlarmDisabled(val linkToOpen: String?) : DisableAlarmScannerBackendEvent()
    data object WrongCode : DisableAlarmScannerBackendEvent()
}

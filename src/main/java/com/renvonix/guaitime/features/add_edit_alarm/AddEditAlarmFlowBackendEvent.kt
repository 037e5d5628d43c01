package com.renvonix.guaitime.features.add_edit_alarm

sealed class AddEditAlarmFlowBackendEvent {
    /** The code could not be turned on: there is no default code and none was scanned. */
    data object NoCodeToAssign : AddEditAlarmFlowBackendEvent()
    data object AlarmSaved : AddEditAlarmFlowBackendEvent()
}

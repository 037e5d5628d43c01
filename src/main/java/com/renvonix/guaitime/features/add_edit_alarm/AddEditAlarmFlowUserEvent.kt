/*
 * Lists every action the add/edit alarm screens send to the view model, one subclass per change or
 * button, each carrying the new value. Because the class is sealed, a when over these needs no
 * else branch once every case is covered.
 */
package com.renvonix.guaitime.features.add_edit_alarm

import android.net.Uri
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.ui.model.AlarmRepeatingScheduleWrapper

sealed class AddEditAlarmFlowUserEvent {
    /**
     * hourOfDay is 0–23, as the platform TimePicker reports it.
     */
    data class AlarmTimeChanged(val hourOfDay: Int, val minute: Int) : AddEditAlarmFlowUserEvent()
    data class AlarmRepeatingScheduleChanged(
        val alarmRepeatingScheduleWrapper: AlarmRepeatingScheduleWrapper,
    ) : AddEditAlarmFlowUserEvent()
    data class AlarmLabelChanged(val alarmLabel: String) : AddEditAlarmFlowUserEvent()
    data class NumberOfSnoozesChanged(val numberOfSnoozes: Int) : AddEditAlarmFlowUserEvent()
    data class SnoozeDurationChanged(val snoozeDurationInMinutes: Int) : AddEditAlarmFlowUserEvent()
    data class RingtoneChanged(val ringtone: Alarm.Ringtone) : AddEditAlarmFlowUserEvent()
    /**
     * Sent only when the content picker returns a URI; a cancelled pick sends nothing.
     */
    data class CustomRingtonePicked(val uri: Uri) : AddEditAlarmFlowUserEvent()
    data class AlarmVolumeChanged(val alarmVolumePercentage: Int) : AddEditAlarmFlowUserEvent()
    data class VibrationsChanged(val enabled: Boolean) : AddEditAlarmFlowUserEvent()
    data class CodeEnabledChanged(val enabled: Boolean) : AddEditAlarmFlowUserEvent()
    /**
     * Sent by AddEditAlarmFlow when a code arrives through the entry's saved state, not by the
     * scanner itself.
     */
    data class CodeScanned(val code: String) : AddEditAlarmFlowUserEvent()
    data class OpenCodeLinkChanged(val enabled: Boolean) : AddEditAlarmFlowUserEvent()
    data class OneHourLockChanged(val enabled: Boolean) : AddEditAlarmFlowUserEvent()
    /**
     * Both durations are in seconds.
     */
    data class GentleWakeUpDurationChanged(val seconds: Int) : AddEditAlarmFlowUserEvent()
    data class TemporaryMuteDurationChanged(val seconds: Int) : AddEditAlarmFlowUserEvent()
    data object SaveClicked : AddEditAlarmFlowUserEvent()
    data object CancelClicked : AddEditAlarmFlowUserEvent()

    /**
     * Events of the advanced settings page; they are still AddEditAlarmFlowUserEvent, so the same
     * onEvent takes them.
     */
    sealed class AdvancedAlarmSettingsScreenUserEvent : AddEditAlarmFlowUserEvent() {
        data object OnCancelClicked : AdvancedAlarmSettingsScreenUserEvent()
    }
}

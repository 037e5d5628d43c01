/*
 * Each scan starts a coroutine that reads the alarm once and compares the scanned code with the
 * assigned one. A mismatch sends WrongCode. A match disables a one-time alarm or reschedules a
 * repeating one, and then sends AlarmDisabled, which carries the code when opening the code as a
 * link is enabled.
 */
package com.renvonix.guaitime.features.disable_alarm_scanner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm
import com.renvonix.guaitime.core.domain.alarm.SetAlarm
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Stops the ringing alarm ("alarmId" argument) when its assigned code is scanned. */
@HiltViewModel
class DisableAlarmScannerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val alarmsRepository: AlarmsRepository,
    private val setAlarm: SetAlarm,
    private val disableAlarm: DisableAlarm,
) : ViewModel() {
    private val alarmId = savedStateHandle.get<Long>("alarmId") ?: 0

    private val backendEventChannel = Channel<DisableAlarmScannerBackendEvent>(Channel.BUFFERED)
    val backendEvent = backendEventChannel.receiveAsFlow()

    fun onCodeScanned(code: String) {
        viewModelScope.launch {
            // If no alarm has this id, the scan is dropped and no event is sent.
            val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return@launch
            // Exact string comparison: case and spaces must match. With no assigned code, every
            // scan is wrong.
            if (code != alarm.assignedCode) {
                backendEventChannel.send(DisableAlarmScannerBackendEvent.WrongCode)
                return@launch
            }
            // A one-time alarm is disabled, a repeating one moves to its next day.
            if (alarm.repeatingAlarmDays.isEmpty()) disableAlarm(alarmId) else setAlarm(alarm)
            // With isOpenCodeLinkEnabled true, a scanned code is passed on as linkToOpen; with it
            // false, null is passed.
            backendEventChannel.send(
                DisableAlarmScannerBackendEvent.AlarmDisabled(code.takeIf { alarm.isOpenCodeLinkEnabled }),
            )
        }
    }
}

/*
 * state combines the stored alarm's flow with a clock value that TimeTicked replaces. It is shared
 * while collected and kept for 5 s after the last collector leaves. Stop reads the alarm once. A
 * code alarm redirects to the scanner; any other alarm is disabled or rescheduled, and then
 * CloseAlarm is sent. Snooze closes the screen only when snoozeAlarm reports success.
 */
package com.renvonix.guaitime.features.alarm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm
import com.renvonix.guaitime.core.domain.alarm.SetAlarm
import com.renvonix.guaitime.core.domain.alarm.SnoozeAlarm
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The ringing alarm whose id the "alarmId" argument names. */
@HiltViewModel
class AlarmViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val alarmsRepository: AlarmsRepository,
    private val snoozeAlarm: SnoozeAlarm,
    private val setAlarm: SetAlarm,
    private val disableAlarm: DisableAlarm,
) : ViewModel() {
    private val alarmId = savedStateHandle.get<Long>("alarmId") ?: 0
    private val currentTimeInMillis = MutableStateFlow(System.currentTimeMillis())

    /**
     * Snooze is offered only when numberOfSnoozesLeft is above 0: 2 left gives true, 0 or a
     * missing alarm gives false. Until the first value arrives, the initial state shows no snooze
     * and no label.
     */
    val state = combine(alarmsRepository.getAlarm(alarmId), currentTimeInMillis) { alarm, time ->
        AlarmScreenState(alarmId, (alarm?.numberOfSnoozesLeft ?: 0) > 0, alarm?.alarmLabel, time)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        AlarmScreenState(alarmId, false, null, currentTimeInMillis.value),
    )

    private val backendEventChannel = Channel<AlarmScreenBackendEvent>(Channel.BUFFERED)
    val backendEvent = backendEventChannel.receiveAsFlow()

    fun onEvent(event: AlarmScreenUserEvent) {
        when (event) {
            AlarmScreenUserEvent.StopAlarmClicked -> viewModelScope.launch { stop() }
            AlarmScreenUserEvent.SnoozeAlarmClicked -> viewModelScope.launch {
                // A false result from snoozeAlarm leaves the screen open and ringing.
                if (snoozeAlarm(alarmId)) backendEventChannel.send(AlarmScreenBackendEvent.CloseAlarm)
            }
            AlarmScreenUserEvent.TimeTicked -> currentTimeInMillis.value = System.currentTimeMillis()
        }
    }

    // A one-time alarm is disabled, a repeating one moves to its next day.
    private suspend fun stop() {
        val alarm = alarmsRepository.getAlarm(alarmId).first()
        when {
            // With no stored alarm nothing is changed, but CloseAlarm is still sent below.
            alarm == null -> Unit
            alarm.isUsingCode -> {
                backendEventChannel.send(AlarmScreenBackendEvent.RedirectToDisableAlarmScanner(alarmId))
                // The return skips CloseAlarm, so the alarm keeps ringing until the scanner
                // accepts the code.
                return
            }
            alarm.repeatingAlarmDays.isEmpty() -> disableAlarm(alarmId)
            else -> setAlarm(alarm)
        }
        backendEventChannel.send(AlarmScreenBackendEvent.CloseAlarm)
    }
}

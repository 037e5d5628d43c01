/*
 * Keeps one AddEditAlarmFlowState in a StateFlow, and every user event rewrites it, mostly through
 * updateAlarm. One-time results go out through a buffered channel that the screen reads as
 * backendEvent. For an edit, init replaces the default state, which is built from the current
 * time, with the stored alarm and its repeat schedule. A ringtone change or a picked sound plays a
 * preview built from the newest state; saving, cancelling and clearing the view model stop that
 * preview. Saving turns the schedule wrapper into days, drops a blank label, calls setAlarm and
 * only then sends AlarmSaved.
 */
package com.renvonix.guaitime.features.add_edit_alarm

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.alarm.QRAlarmManager
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm
import com.renvonix.guaitime.core.domain.alarm.SetAlarm
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import com.renvonix.guaitime.core.ui.model.toAlarmRepeatingScheduleWrapper
import com.renvonix.guaitime.core.ui.sound.AlarmRingtonePlayer
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmFlowUserEvent.AdvancedAlarmSettingsScreenUserEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalTime
import javax.inject.Inject

/**
 * Adds an alarm, or edits the one whose id the "alarmId" argument names. Saving sets the alarm.
 * A custom sound is copied into filesDir, since the picked Uri may not stay readable.
 */
@HiltViewModel
class AddEditAlarmViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val alarmRingtonePlayer: AlarmRingtonePlayer,
    private val userDataRepository: UserDataRepository,
    alarmsRepository: AlarmsRepository,
    qrAlarmManager: QRAlarmManager,
    private val setAlarm: SetAlarm,
    disableAlarm: DisableAlarm,
    private val contentResolver: ContentResolver,
    private val filesDir: File,
) : ViewModel() {
    /**
     * The starting alarm takes the current hour and minute: opening the screen at 07:42 gives
     * alarmHourOfDay 7 and alarmMinute 42. An edit replaces this once the stored alarm loads.
     */
    private val _state = MutableStateFlow(
        LocalTime.now().let { AddEditAlarmFlowState(Alarm(alarmHourOfDay = it.hour, alarmMinute = it.minute)) },
    )
    val state = _state.asStateFlow()

    /**
     * Buffered, so send returns without waiting for the screen to collect. receiveAsFlow gives
     * each event to one collector, so an event is handled once and is not replayed to a later
     * collector.
     */
    private val backendEventChannel = Channel<AddEditAlarmFlowBackendEvent>(Channel.BUFFERED)
    val backendEvent = backendEventChannel.receiveAsFlow()

    init {
        // Only a positive id counts as an edit. A missing, zero or negative id keeps the new-alarm
        // state.
        savedStateHandle.get<Long>("alarmId")?.takeIf { it > 0 }?.let { alarmId ->
            viewModelScope.launch {
                // first() takes the alarm's current value once. A null result, meaning no alarm
                // has that id, leaves the new-alarm state in place.
                val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return@launch
                // Replaces the whole state, including the schedule wrapper rebuilt from the stored
                // days.
                _state.value = AddEditAlarmFlowState(alarm, alarm.repeatingAlarmDays.toAlarmRepeatingScheduleWrapper())
            }
        }
    }

    fun onEvent(event: AddEditAlarmFlowUserEvent) {
        when (event) {
            is AddEditAlarmFlowUserEvent.AlarmTimeChanged ->
                updateAlarm { copy(alarmHourOfDay = event.hourOfDay, alarmMinute = event.minute) }
            is AddEditAlarmFlowUserEvent.AlarmRepeatingScheduleChanged ->
                _state.update { it.copy(alarmRepeatingScheduleWrapper = event.alarmRepeatingScheduleWrapper) }
            is AddEditAlarmFlowUserEvent.AlarmLabelChanged -> updateAlarm { copy(alarmLabel = event.alarmLabel) }
            is AddEditAlarmFlowUserEvent.NumberOfSnoozesChanged ->
                updateAlarm { copy(numberOfSnoozes = event.numberOfSnoozes) }
            is AddEditAlarmFlowUserEvent.SnoozeDurationChanged ->
                updateAlarm { copy(snoozeDurationInMinutes = event.snoozeDurationInMinutes) }
            is AddEditAlarmFlowUserEvent.RingtoneChanged -> {
                // The state is updated before previewRingtone because the preview reads
                // _state.value.
                updateAlarm { copy(ringtone = event.ringtone) }
                previewRingtone()
            }
            is AddEditAlarmFlowUserEvent.CustomRingtonePicked -> viewModelScope.launch { copyRingtone(event.uri) }
            is AddEditAlarmFlowUserEvent.AlarmVolumeChanged ->
                updateAlarm { copy(alarmVolumePercentage = event.alarmVolumePercentage) }
            is AddEditAlarmFlowUserEvent.VibrationsChanged -> updateAlarm { copy(areVibrationsEnabled = event.enabled) }
            is AddEditAlarmFlowUserEvent.CodeEnabledChanged ->
                if (event.enabled) viewModelScope.launch { turnCodeOn() } else updateAlarm { copy(isUsingCode = false) }
            is AddEditAlarmFlowUserEvent.CodeScanned ->
                updateAlarm { copy(isUsingCode = true, assignedCode = event.code) }
            is AddEditAlarmFlowUserEvent.OpenCodeLinkChanged -> updateAlarm { copy(isOpenCodeLinkEnabled = event.enabled) }
            is AddEditAlarmFlowUserEvent.OneHourLockChanged -> updateAlarm { copy(isOneHourLockEnabled = event.enabled) }
            is AddEditAlarmFlowUserEvent.GentleWakeUpDurationChanged ->
                updateAlarm { copy(gentleWakeUpDurationInSeconds = event.seconds) }
            is AddEditAlarmFlowUserEvent.TemporaryMuteDurationChanged ->
                updateAlarm { copy(temporaryMuteDurationInSeconds = event.seconds) }
            AddEditAlarmFlowUserEvent.SaveClicked -> viewModelScope.launch { save() }
            // Cancelling only leaves the screen, which the host does; the preview stops with it.
            AddEditAlarmFlowUserEvent.CancelClicked, AdvancedAlarmSettingsScreenUserEvent.OnCancelClicked ->
                alarmRingtonePlayer.stop()
        }
    }

    /**
     * The change runs on the current alarm inside update, so it is applied to the latest state
     * even when another coroutine writes the flow at the same time.
     */
    private fun updateAlarm(change: Alarm.() -> Alarm) = _state.update { it.copy(alarm = it.alarm.change()) }

    /**
     * Reads the alarm at call time, so callers update the state first. Volume and the custom Uri
     * come from the same snapshot as the ringtone.
     */
    private fun previewRingtone() = with(_state.value.alarm) {
        alarmRingtonePlayer.playPreview(ringtone, customRingtoneUriString, alarmVolumePercentage)
    }

    private suspend fun copyRingtone(uri: Uri) {
        // Opening and copying the stream are blocking I/O, so they run on Dispatchers.IO and not
        // on the main thread.
        val file = withContext(Dispatchers.IO) {
            // A provider that returns no stream ends the pick and changes nothing.
            val input = contentResolver.openInputStream(uri) ?: return@withContext null
            // Each pick makes a new file in filesDir, named "ringtone" plus random digits with a
            // null suffix, which File.createTempFile turns into ".tmp". Both streams are closed by
            // use, even if the copy fails.
            File.createTempFile("ringtone", null, filesDir).also { file ->
                input.use { file.outputStream().use { output -> it.copyTo(output) } }
            }
        } ?: return
        // Only after a successful copy does the alarm switch to CUSTOM_SOUND and point at the copy
        // through a file Uri.
        updateAlarm { copy(ringtone = Alarm.Ringtone.CUSTOM_SOUND, customRingtoneUriString = Uri.fromFile(file).toString()) }
        previewRingtone()
    }

    // The alarm's own code comes first, then the user's default code.
    private suspend fun turnCodeOn() {
        val code = _state.value.alarm.assignedCode ?: userDataRepository.userData.first().defaultCode
        // Neither the alarm nor the user has a code: the screen is told, and isUsingCode stays as
        // it was.
        if (code == null) {
            backendEventChannel.send(AddEditAlarmFlowBackendEvent.NoCodeToAssign)
        } else {
            updateAlarm { copy(isUsingCode = true, assignedCode = code) }
        }
    }

    private suspend fun save() {
        // Stops any preview before the coroutine sends AlarmSaved and the screen leaves.
        alarmRingtonePlayer.stop()
        // One snapshot feeds both the alarm and the schedule, so they match.
        val state = _state.value
        // A label such as "   " is stored as null. The schedule wrapper is turned into
        // repeatingAlarmDays only here, which is why the schedule event updates the wrapper and
        // not the alarm.
        setAlarm(
            state.alarm.copy(
                repeatingAlarmDays = state.alarmRepeatingScheduleWrapper.toDaysOfWeek(),
                alarmLabel = state.alarm.alarmLabel?.takeIf { it.isNotBlank() },
            ),
        )
        // Sent only after setAlarm returns. If setAlarm throws, no AlarmSaved is sent.
        backendEventChannel.send(AddEditAlarmFlowBackendEvent.AlarmSaved)
    }

    override fun onCleared() {
        // Stops the preview when the view model is destroyed, even if no cancel or save event
        // came.
        alarmRingtonePlayer.stop()
    }
}

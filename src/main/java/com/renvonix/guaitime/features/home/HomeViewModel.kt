/*
 * Turns the stored alarm list into screen state and carries out the actions of the alarm cards.
 * State comes from the repository's alarm flow, so changes made here (enabling, skipping,
 * deleting) reach the screen through that flow and not by editing the state directly. Results the
 * screen must act on once, such as a redirect, a refusal or the time until the alarm, go out
 * through a buffered channel read as backendEvent. Each user event runs in its own coroutine in
 * viewModelScope, so two quick events may run at the same time.
 */
package com.renvonix.guaitime.features.home

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.alarm.QRAlarmManager
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.core.domain.alarm.CanManipulateAlarm
import com.renvonix.guaitime.core.domain.alarm.CopyAlarm
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm
import com.renvonix.guaitime.core.domain.alarm.RescheduleAlarms
import com.renvonix.guaitime.core.domain.alarm.SetAlarm
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import com.renvonix.guaitime.features.home.components.model.toAlarmWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

/**
 * The alarm list. Disabling, skipping, editing and deleting ask CanManipulateAlarm first, so a
 * code-locked alarm near its time, or a ringing one, stays as it is.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val alarmsRepository: AlarmsRepository,
    private val qrAlarmManager: QRAlarmManager,
    userDataRepository: UserDataRepository,
    rescheduleAlarms: RescheduleAlarms,
    private val setAlarm: SetAlarm,
    private val disableAlarm: DisableAlarm,
    private val canManipulateAlarm: CanManipulateAlarm,
    private val copyAlarm: CopyAlarm,
    private val filesDir: File,
) : ViewModel() {
    /**
     * The initial state has isLoading true until the first list is mapped. WhileSubscribed(5_000)
     * keeps the query running for 5 seconds after the last collector leaves, so a short gap such
     * as a rotation does not restart it.
     */
    val state = alarmsRepository.getAllAlarms()
        .map { alarms -> HomeScreenState(alarms.map { it.toAlarmWrapper() }, isLoading = false) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeScreenState())

    /**
     * A buffered channel holds events sent while no collector is active. With receiveAsFlow each
     * event goes to one collector only.
     */
    private val backendEventChannel = Channel<HomeScreenBackendEvent>(Channel.BUFFERED)
    val backendEvent = backendEventChannel.receiveAsFlow()

    fun onEvent(event: HomeScreenUserEvent) {
        viewModelScope.launch {
            when (event) {
                // The when must cover every subclass of the sealed event, so these cases need a
                // branch even though nothing is done here.
                HomeScreenUserEvent.AddNewAlarm, HomeScreenUserEvent.MenuClicked -> Unit
                is HomeScreenUserEvent.EditAlarmClicked -> backendEventChannel.send(
                    if (canManipulateAlarm(event.alarmId)) {
                        // Editing is allowed only if canManipulateAlarm agrees; otherwise the
                        // screen is told it cannot edit.
                        HomeScreenBackendEvent.RedirectToEditAlarm(event.alarmId)
                    } else {
                        HomeScreenBackendEvent.CanNotEditAlarm
                    },
                )
                is HomeScreenUserEvent.AlarmEnabledChangeClicked -> changeAlarmEnabled(event.alarmId, event.enabled)
                is HomeScreenUserEvent.SkipNextAlarmChanged -> skipNextAlarm(event.alarmId, event.skip)
                is HomeScreenUserEvent.CopyAlarm -> copyAlarm(event.alarmId)
                is HomeScreenUserEvent.TryDeleteAlarm -> deleteAlarm(event.alarmId)
            }
        }
    }

    private suspend fun changeAlarmEnabled(alarmId: Long, enabled: Boolean) {
        // first() takes the alarm's current value; if the alarm no longer exists, nothing happens
        // and no event is sent.
        val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return
        // Only disabling is checked with canManipulateAlarm; enabling always goes through.
        if (enabled) {
            val now = System.currentTimeMillis()
            // Rounds the time left up to whole minutes by adding 59,999 ms before integer
            // division. For example, 90,001 ms gives 150,000 / 60,000 = 2 minutes, and exactly
            // 60,000 ms gives 1.
            val minutes = (setAlarm(alarm, now).nextAlarmTimeInMillis - now + 59_999) / 60_000
            // Splits the minutes into days, hours and minutes. For example, 1,501 minutes gives 1
            // day, 61 / 60 = 1 hour and 1,501 % 60 = 1 minute.
            val untilAlarm = Triple((minutes / 1440).toInt(), (minutes % 1440 / 60).toInt(), (minutes % 60).toInt())
            backendEventChannel.send(HomeScreenBackendEvent.AlarmSet(untilAlarm))
        } else if (canManipulateAlarm(alarmId)) {
            disableAlarm(alarmId)
        } else {
            // A refused disable sends the alarm's id so the screen can name the alarm.
            backendEventChannel.send(HomeScreenBackendEvent.CanNotDisableAlarm(alarmId))
        }
    }

    // Skipping moves the ring time past the one now set; SetAlarm drops the skip once it has passed.
    private suspend fun skipNextAlarm(alarmId: Long, skip: Boolean) {
        // A missing or disabled alarm cannot be skipped, and the request is dropped without any
        // event; the card shows the skip chip only for enabled alarms.
        val alarm = alarmsRepository.getAlarm(alarmId).first()?.takeIf { it.isAlarmEnabled } ?: return
        // A refused skip reports the same event as a refused disable.
        if (!canManipulateAlarm(alarmId)) {
            backendEventChannel.send(HomeScreenBackendEvent.CanNotDisableAlarm(alarmId))
            return
        }
        // With skip, the alarm's current next ring time becomes the skip-until time; without it,
        // the time is cleared. The card shows skip as on whenever this value is non-null.
        setAlarm(alarm.copy(skipAlarmUntilTimeInMillis = if (skip) alarm.nextAlarmTimeInMillis else null))
    }

    private suspend fun deleteAlarm(alarmId: Long) {
        // The alarm is read before it is deleted so that its ringtone URI is still known at the
        // last step.
        val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return
        if (!canManipulateAlarm(alarmId)) {
            // A refused delete reports the same event as a refused edit.
            backendEventChannel.send(HomeScreenBackendEvent.CanNotEditAlarm)
            return
        }
        // The scheduled ring is cancelled before the stored alarm is removed.
        qrAlarmManager.cancelAlarm(alarmId)
        alarmsRepository.deleteAlarm(alarmId)
        // A custom ringtone is stored as a file in filesDir named after the URI's last path
        // segment. That file is deleted; with no URI or no segment, nothing is deleted.
        alarm.customRingtoneUriString?.let { Uri.parse(it).lastPathSegment }?.let { File(filesDir, it).delete() }
    }
}

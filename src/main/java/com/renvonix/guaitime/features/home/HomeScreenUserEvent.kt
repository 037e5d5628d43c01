/*
 * User actions from the home screen. Each alarm action carries the id of the alarm it concerns,
 * and HomeViewModel.onEvent turns it into a permission check and a repository or scheduling call.
 */
package com.renvonix.guaitime.features.home

/** AddNewAlarm and MenuClicked only navigate: the screen's host handles them. */
sealed class HomeScreenUserEvent {
    data object AddNewAlarm : HomeScreenUserEvent()
    data object MenuClicked : HomeScreenUserEvent()
    data class EditAlarmClicked(val alarmId: Long) : HomeScreenUserEvent()
    /**
     * enabled is the value the switch asks for, not the alarm's current one.
     */
    data class AlarmEnabledChangeClicked(val alarmId: Long, val enabled: Boolean) : HomeScreenUserEvent()
    /**
     * skip true asks to skip the next ring; false clears a skip already set.
     */
    data class SkipNextAlarmChanged(val alarmId: Long, val skip: Boolean) : HomeScreenUserEvent()
    data class CopyAlarm(val alarmId: Long) : HomeScreenUserEvent()
    data class TryDeleteAlarm(val alarmId: Long) : HomeScreenUserEvent()
}

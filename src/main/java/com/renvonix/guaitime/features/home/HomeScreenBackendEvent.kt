/*
 * Closed set of events the home screen backend can emit, so a `when` over them can be exhaustive
 * without an else branch.
 */
package com.renvonix.guaitime.features.home

sealed class HomeScreenBackendEvent{
    data class CanNotDisableAlarm (val alarmId:Long) :HomeScreenBackendEvent()
    data class RedirectToEditAlarm (val alarmId:Long) :HomeScreenBackendEvent()
    data object CanNotEditAlarm: HomeScreenBackendEvent()
    data class  AlarmSet(
        val daysHoursAndMinutesUntilAlarm: Triple<Int,Int,Int>
    ): HomeScreenBackendEvent()
}

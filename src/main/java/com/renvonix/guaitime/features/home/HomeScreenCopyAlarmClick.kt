/*
 * Adapts onEvent into a one-argument callback that sends CopyAlarm for the given alarm id.
 */
package com.renvonix.guaitime.features.home

internal class HomeScreenCopyAlarmClick(
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) : Function1<Long, Unit> {
    override fun invoke(alarmId: Long) {
        onEvent(HomeScreenUserEvent.CopyAlarm(alarmId))
    }
}

/*
 * Adapts onEvent into a one-argument callback that sends EditAlarmClicked with the tapped alarm's
 * id.
 */
package com.renvonix.guaitime.features.home

internal class HomeScreenEditAlarmClick(
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) : Function1<Long, Unit> {
    override fun invoke(alarmId: Long) {
        onEvent(HomeScreenUserEvent.EditAlarmClicked(alarmId))
    }
}

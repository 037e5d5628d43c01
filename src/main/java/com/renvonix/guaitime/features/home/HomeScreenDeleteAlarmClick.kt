/*
 * Adapts onEvent into a one-argument callback that sends TryDeleteAlarm with the given alarm id.
 */
package com.renvonix.guaitime.features.home

internal class HomeScreenDeleteAlarmClick(
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) : Function1<Long, Unit> {
    override fun invoke(alarmId: Long) {
        onEvent(HomeScreenUserEvent.TryDeleteAlarm(alarmId))
    }
}

/*
 * Adapts onEvent into a two-argument toggle callback that sends AlarmEnabledChangeClicked with the
 * alarm id and the new enabled state.
 */
package com.renvonix.guaitime.features.home

internal class HomeScreenAlarmEnabledChange(
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) : Function2<Long, Boolean, Unit> {
    override fun invoke(
        alarmId: Long,
        enabled: Boolean,
    ) {
        onEvent(HomeScreenUserEvent.AlarmEnabledChangeClicked(alarmId, enabled))
    }
}

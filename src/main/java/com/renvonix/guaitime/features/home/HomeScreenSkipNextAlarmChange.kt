/*
 * Adapts onEvent into a two-argument callback that sends SkipNextAlarmChanged with the alarm id
 * and the skip flag.
 */
package com.renvonix.guaitime.features.home

internal class HomeScreenSkipNextAlarmChange(
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) : Function2<Long, Boolean, Unit> {
    override fun invoke(
        alarmId: Long,
        skip: Boolean,
    ) {
        onEvent(HomeScreenUserEvent.SkipNextAlarmChanged(alarmId, skip))
    }
}

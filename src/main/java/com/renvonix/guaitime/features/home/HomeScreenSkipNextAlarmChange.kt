package com.renvonix.guaitime.features.home

/**
 * Forwards the Long and the Boolean, in that order, as SkipNextAlarmChanged.
 */
internal class HomeScreenSkipNextAlarmChange(
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) : Function2<Long, Boolean, Unit> {
    override fun invoke(
        p1: Long,
        p2: Boolean,
    ) {
        onEvent(HomeScreenUserEvent.SkipNextAlarmChanged(p1, p2))
    }
}

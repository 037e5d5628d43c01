/*
 * Renders one alarm row of a lazy list. The entry is cast to AlarmWrapper and handed to AlarmCard.
 * Each of the card's edit, enable, skip-next, copy and delete callbacks is a small adapter class
 * that turns the card's arguments into a HomeScreenUserEvent for the shared onEvent.
 */
package com.renvonix.guaitime.features.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.features.home.components.AlarmCard
import com.renvonix.guaitime.features.home.components.model.AlarmWrapper

/**
 * Draws the entry at index of items as an AlarmCard.
 */
class HomeScreenAlarmItem(
    private val items: List<Any?>,
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The unchecked cast throws ClassCastException when the entry is not an AlarmWrapper, so
        // every index routed here must hold one.
        val wrapper = items[index] as AlarmWrapper
        AlarmCard(
            alarmWrapper = wrapper,
            onEditAlarmClicked = HomeScreenEditAlarmClick(onEvent),
            onAlarmEnabledChanged = HomeScreenAlarmEnabledChange(onEvent),
            onSkipNextEnabledChanged = HomeScreenSkipNextAlarmChange(onEvent),
            onCopyAlarmWrapper = HomeScreenCopyAlarmClick(onEvent),
            onDeleteAlarmWrapper = HomeScreenDeleteAlarmClick(onEvent),
            modifier =
                with(scope) {
                    // with(scope) supplies the LazyItemScope receiver that animateItem needs, so
                    // this card's placement and appearance changes are animated.
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.medium,
                            end = MaterialTheme.space.medium,
                            bottom = MaterialTheme.space.medium,
                        )
                        .animateItem()
                },
        )
    }
}

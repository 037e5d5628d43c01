/*
 * Builds the content lambda that the home screen's AnimatedContent runs with a loading flag,
 * showing a centered progress indicator while loading and otherwise a lazy list. The list is
 * filled by lazyContent: a header row, then one row per alarm wrapper or a single placeholder row,
 * then a footer row.
 */
package com.renvonix.guaitime.features.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.features.home.components.model.AlarmWrapper

// Content of the home screen's AnimatedContent: a progress indicator while loading, otherwise the alarm list.
internal fun homeScreenContentAnimatedContent(
    paddingValues: PaddingValues,
    onEvent: (HomeScreenUserEvent) -> Unit,
    state: HomeScreenState
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isLoading ->
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // The child's own align(Center) takes precedence over the Box's TopStart
            // contentAlignment.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(MaterialTheme.space.xLarge)
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.tertiary
            )
        }
    } else {
        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            // The LazyColumn's LazyListScope is passed explicitly, and lazyContent runs its item
            // calls inside it through with.
            lazyContent(this, state, onEvent)
        }
    }
}

private fun lazyContent(
    scope: LazyListScope,
    state: HomeScreenState,
    onEvent: (HomeScreenUserEvent) -> Unit
) = with(scope) {
    item {
        HomeScreenHeader(onEvent)
    }
    if (state.alarmWrappers.isNotEmpty()) {
        val alarmWrappers = state.alarmWrappers
        // Keys come from a lambda mapping each wrapper to its alarmId, and lazy list keys must be
        // unique, so two wrappers with the same alarmId would fail.
        items(
            count = alarmWrappers.size,
            key = HomeScreenItemKey({ alarmWrapper -> (alarmWrapper as AlarmWrapper).alarmId }, alarmWrappers),
            contentType = HomeScreenItemContentType(HomeScreenNullContentType, alarmWrappers),
            itemContent = { index -> HomeScreenAlarmItem(alarmWrappers, onEvent)(this, index) }
        )
    } else {
        // When the alarm list is empty, this single placeholder row sits between the header and
        // footer.
        item {
            HomeScreenNoItem()
        }
    }
    item {
        HomeScreenFooter()
    }
}

/*
 * Provides the home screen menu icon button. HomeScreenMenuButton creates the private wrapper and
 * invokes it, and each tap sends MenuClicked through onEvent. The icon comes from
 * ComposableSingletonsHomeScreen.
 */
package com.renvonix.guaitime.features.home

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class HomeScreenContentMenuButton(
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { onEvent(HomeScreenUserEvent.MenuClicked) },
            content = ComposableSingletonsHomeScreen.menuButtonContent,
        )
    }
}

@Composable
internal fun HomeScreenMenuButton(onEvent: (HomeScreenUserEvent) -> Unit) = HomeScreenContentMenuButton(onEvent)()

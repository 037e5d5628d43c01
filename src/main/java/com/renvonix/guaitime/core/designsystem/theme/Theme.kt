/*
 * Themes composables with Material 3's default color schemes, dark or light as the system setting
 * reads at composition, and holds spacing steps from 4 to 48 dp for layouts to share.
 */
package com.renvonix.guaitime.core.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The app's Material 3 theme (light or dark after the system) and its spacing scale.
 */
@Composable
fun QRAlarmTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
        content = content
    )
}

object Space {
    val xSmall = 4.dp
    val small = 8.dp
    val medium = 16.dp
    val mediumLarge = 24.dp
    val large = 32.dp
    val xLarge = 48.dp
}

/**
 * Extension so composables can write MaterialTheme.space.medium; it always returns the one Space
 * object.
 */
val MaterialTheme.space: Space
    get() = Space

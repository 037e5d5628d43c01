package com.renvonix.guaitime.features.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renvonix.guaitime.R

/**
 * Shared composable lambdas used by the home screen: the add and menu button icons.
 */
object ComposableSingletonsHomeScreen {

    /**
     * Add button icon of the header row.
     */
    internal val addAlarmButtonContent: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add_alarm))
    }

    /**
     * Menu button icon of the top bar.
     */
    internal val menuButtonContent: @Composable () -> Unit = {
        Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.menu))
    }
}

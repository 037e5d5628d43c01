/*
 * Holds the alarm screen's stop and snooze button labels and its preview as lambdas in an object,
 * so callers share one instance of each instead of building a new lambda on each composition.
 */
package com.renvonix.guaitime.features.alarm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space

/**
 * Shared composable lambdas used by the alarm screen: the stop and snooze
 * button contents and the screen preview.
 */
object ComposableSingletonsAlarmScreen {

    /**
     * Stop label at display-small size, padded by the design system's small spacing; the snooze
     * label below uses the same style and padding.
     */
    internal val stopButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.stop),
            modifier = Modifier.padding(MaterialTheme.space.small),
            style = MaterialTheme.typography.displaySmall
        )
    }

    internal val snoozeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.snooze_capitals),
            modifier = Modifier.padding(MaterialTheme.space.small),
            style = MaterialTheme.typography.displaySmall
        )
    }

    /**
     * Renders AlarmScreenContent with fixed sample state and an empty callback, so the preview
     * needs no real alarm data.
     */
    internal val previewContent: @Composable () -> Unit = {
        AlarmScreenContent(
            AlarmScreenState(0L, true, null, 1729861439787L),
            {}
        )
    }
}

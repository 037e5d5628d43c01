/*
 * Draws a close icon button whose click handler is memoized and sends a single cancel event
 * through the caller-supplied onEvent callback.
 */
package com.renvonix.guaitime.features.add_edit_alarm.destinations

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmFlowUserEvent

// Navigation icon of the advanced settings screen; clicking it cancels the screen.
@Composable
internal fun AdvancedAlarmSettingsScreenContentLambda(
    onEvent: (AddEditAlarmFlowUserEvent.AdvancedAlarmSettingsScreenUserEvent)->Unit,
){
    // The click lambda is wrapped in remember keyed on onEvent, so the same instance is reused
    // across recompositions and rebuilt only when a different onEvent is passed.
    IconButton(
        onClick = remember(onEvent) { {
            onEvent(
                AddEditAlarmFlowUserEvent.AdvancedAlarmSettingsScreenUserEvent.OnCancelClicked
            )
        } }
    ) {
        // With contentDescription null, the icon has no accessibility label of its own.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null
        )
    }
}

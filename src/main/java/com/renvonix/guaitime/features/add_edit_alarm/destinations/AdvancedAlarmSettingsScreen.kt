/*
 * Edits two durations as local drafts seeded from the alarm. The drafts survive configuration
 * changes through rememberSaveable. Confirming sends both durations as events and then closes the
 * screen. Back and the row's cancel both go through onCancel, which sends OnCancelClicked so the
 * view model stops the preview, and then closes.
 */
package com.renvonix.guaitime.features.add_edit_alarm.destinations

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmFlowUserEvent
import com.renvonix.guaitime.features.add_edit_alarm.SliderSetting

/**
 * Gentle wake-up and temporary mute lengths. They are edited here and given to the view model only on
 * confirm; the close button and back leave the alarm's values as they were.
 */
@Composable
internal fun AdvancedAlarmSettingsScreen(alarm: Alarm, onEvent: (AddEditAlarmFlowUserEvent) -> Unit, onClose: () -> Unit) {
    // The initializer runs only the first time, so a later change to the alarm does not reseed the
    // drafts.
    var gentleWakeUp by rememberSaveable { mutableIntStateOf(alarm.gentleWakeUpDurationInSeconds) }
    var temporaryMute by rememberSaveable { mutableIntStateOf(alarm.temporaryMuteDurationInSeconds) }
    // Rebuilt only when onEvent or onClose change, so the same lambda reaches BackHandler and the
    // row.
    val onCancel = remember(onEvent, onClose) {
        { event: AddEditAlarmFlowUserEvent.AdvancedAlarmSettingsScreenUserEvent -> onEvent(event); onClose() }
    }
    // System back takes the same path as the cancel button, so back also stops the preview.
    BackHandler { onCancel(AddEditAlarmFlowUserEvent.AdvancedAlarmSettingsScreenUserEvent.OnCancelClicked) }
    Column(Modifier.fillMaxSize().padding(MaterialTheme.space.medium)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Gets onCancel, so the cancel in the row sends the event and closes in the same order
            // as back.
            AdvancedAlarmSettingsScreenContentLambda(onCancel)
            Text(stringResource(R.string.advanced_settings), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // Both events are sent before onClose, so the alarm holds the new durations when the
            // screen is gone.
            IconButton(onClick = {
                onEvent(AddEditAlarmFlowUserEvent.GentleWakeUpDurationChanged(gentleWakeUp))
                onEvent(AddEditAlarmFlowUserEvent.TemporaryMuteDurationChanged(temporaryMute))
                onClose()
            }) {
                Icon(Icons.Default.Check, contentDescription = stringResource(R.string.confirm_advanced_settings))
            }
        }
        // 0..120 step 10 allows 13 values: 0, 10, 20 and so on up to 120.
        SliderSetting(stringResource(R.string.gentle_wake_up_length, gentleWakeUp), gentleWakeUp, 0..120 step 10) {
            gentleWakeUp = it
        }
        // 0..60 step 5 allows 13 values: 0, 5, 10 and so on up to 60.
        SliderSetting(stringResource(R.string.temporary_mute_length, temporaryMute), temporaryMute, 0..60 step 5) {
            temporaryMute = it
        }
    }
}

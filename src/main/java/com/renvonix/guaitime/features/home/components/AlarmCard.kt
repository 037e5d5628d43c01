/*
 * Draws one alarm as a two-row card: time, schedule and label with the code icon and switch, then
 * the skip chip and buttons. The card holds no state and reports every tap through callbacks with
 * the alarm's id, leaving the decision to the caller. The switch and chip show the wrapper's
 * values, not local state. So a change the view model refuses leaves them as they were, because
 * the stored alarm and therefore the wrapper do not change.
 */
package com.renvonix.guaitime.features.home.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.core.ui.compose_util.getAlarmRepeatingScheduleString
import com.renvonix.guaitime.features.home.components.model.AlarmWrapper

/**
 * One alarm of the home list: time, repeat schedule, label, whether it uses a code, the enabled
 * switch, the skip-next toggle (for an enabled alarm) and the edit, copy and delete buttons. Each
 * callback gets the alarm's id.
 */
@Composable
fun AlarmCard(
    alarmWrapper: AlarmWrapper,
    onEditAlarmClicked: (Long) -> Unit,
    onAlarmEnabledChanged: (Long, Boolean) -> Unit,
    onSkipNextEnabledChanged: (Long, Boolean) -> Unit,
    onCopyAlarmWrapper: (Long) -> Unit,
    onDeleteAlarmWrapper: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The id is read once so that every callback lambda below passes the same id.
    val alarmId = alarmWrapper.alarmId
    ElevatedCard(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.space.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text column takes all width left over, which pushes the lock icon and the switch
            // to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                // Zero-pads both parts: hour 7 and minute 5 show as "07:05".
                Text(
                    text = "%02d:%02d".format(alarmWrapper.alarmHourOfDay, alarmWrapper.alarmMinute),
                    style = MaterialTheme.typography.displaySmall,
                )
                Text(text = getAlarmRepeatingScheduleString(alarmWrapper.alarmRepeatingScheduleWrapper))
                // A null or empty label shows nothing, so no blank line is left.
                if (!alarmWrapper.alarmLabel.isNullOrEmpty()) Text(text = alarmWrapper.alarmLabel)
            }
            // The lock appears only for alarms that use a code; its content description comes from
            // resources.
            if (alarmWrapper.isUsingCode) Icon(Icons.Default.Lock, stringResource(R.string.uses_code))
            // The switch passes the requested new state; whether it takes effect is decided by the
            // caller.
            Switch(
                checked = alarmWrapper.isAlarmEnabled,
                onCheckedChange = { onAlarmEnabledChanged(alarmId, it) },
                modifier = Modifier.padding(start = MaterialTheme.space.small),
            )
        }
        Row(
            modifier = Modifier.padding(start = MaterialTheme.space.medium, end = MaterialTheme.space.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The skip chip appears only while the alarm is enabled.
            if (alarmWrapper.isAlarmEnabled) {
                // A click sends the opposite of the current selection, so each click toggles the
                // skip.
                FilterChip(
                    selected = alarmWrapper.isSkipNextEnabled,
                    onClick = { onSkipNextEnabledChanged(alarmId, !alarmWrapper.isSkipNextEnabled) },
                    label = { Text(stringResource(R.string.skip_next)) },
                )
            }
            // The weighted spacer pushes the three buttons to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            TextButton(onClick = { onEditAlarmClicked(alarmId) }) { Text(stringResource(R.string.edit)) }
            TextButton(onClick = { onCopyAlarmWrapper(alarmId) }) { Text(stringResource(R.string.copy)) }
            TextButton(onClick = { onDeleteAlarmWrapper(alarmId) }) { Text(stringResource(R.string.delete)) }
        }
    }
}

/*
 * AlarmScreen gathers the ringing alarm's state in a lifecycle-aware way and runs one collector
 * that turns backend events into the two navigation callbacks. A time-tick receiver sends
 * TimeTicked, which advances the shown clock. AlarmScreenContent holds no state of its own: it
 * draws the state it is given and sends clicks back through onEvent.
 */
package com.renvonix.guaitime.features.alarm

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.features.alarm.components.TimeTickReceiver
import java.util.Date

/**
 * The ringing alarm: its backend events leave the screen, to the disable-alarm scanner or out of the
 * alarm once it no longer rings.
 */
@Composable
fun AlarmScreen(
    viewModel: AlarmViewModel,
    onRedirectToDisableAlarmScanner: () -> Unit,
    onCloseAlarm: () -> Unit,
) {
    // Collection pauses while the screen's lifecycle is below started, so the screen draws nothing
    // new while it is hidden.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on the view model, so the collector is not restarted on recomposition. collect
    // suspends for as long as the screen stays in composition.
    LaunchedEffect(viewModel) {
        viewModel.backendEvent.collect { event ->
            when (event) {
                is AlarmScreenBackendEvent.RedirectToDisableAlarmScanner -> onRedirectToDisableAlarmScanner()
                AlarmScreenBackendEvent.CloseAlarm -> onCloseAlarm()
            }
        }
    }

    // Each tick asks the view model to read the clock again. The shown time changes only on these
    // ticks.
    TimeTickReceiver { viewModel.onEvent(AlarmScreenUserEvent.TimeTicked) }
    AlarmScreenContent(state, viewModel::onEvent)
}

/**
 * The current time, the alarm's label, and the stop and snooze buttons; snooze only while snoozes are
 * left.
 */
@Composable
fun AlarmScreenContent(
    state: AlarmScreenState,
    onEvent: (AlarmScreenUserEvent) -> Unit,
) {
    // Follows the user's 12- or 24-hour setting, so the same time reads as "7:05 AM" or "07:05".
    val timeFormat = DateFormat.getTimeFormat(LocalContext.current)

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(MaterialTheme.space.large),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.mediumLarge, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = timeFormat.format(Date(state.currentTimeInMillis)),
                style = MaterialTheme.typography.displayLarge,
            )
            // A null label draws nothing, with no empty line in its place.
            state.alarmLabel?.let {
                Text(text = it, style = MaterialTheme.typography.headlineMedium)
            }
            Button(
                onClick = { onEvent(AlarmScreenUserEvent.StopAlarmClicked) },
                content = ComposableSingletonsAlarmScreen.stopButtonContent,
            )
            // True only while the alarm has at least one snooze left.
            if (state.isSnoozeAvailable) {
                OutlinedButton(
                    onClick = { onEvent(AlarmScreenUserEvent.SnoozeAlarmClicked) },
                    content = ComposableSingletonsAlarmScreen.snoozeButtonContent,
                )
            }
        }
    }
}

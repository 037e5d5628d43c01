/*
 * Shows the add/edit alarm destination and turns each user change into an
 * AddEditAlarmFlowUserEvent for the view model, which answers through its state and one-off
 * backend events. AddEditAlarmFlow collects those events, picks up a code left in the entry's
 * saved state, and switches between the main form and the advanced settings with a saveable flag.
 * AddEditAlarmScreen lays out the form with AlarmTimePicker, RadioRow, SwitchRow and
 * SliderSetting, each showing what the state holds and reporting changes up.
 */
package com.renvonix.guaitime.features.add_edit_alarm

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.renvonix.guaitime.R
import com.renvonix.guaitime.app.Destinations
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.ui.compose_util.getAlarmRepeatingScheduleString
import com.renvonix.guaitime.core.ui.model.AlarmRepeatingScheduleWrapper
import com.renvonix.guaitime.core.ui.model.AlarmRepeatingScheduleWrapper.AlarmRepeatingMode
import com.renvonix.guaitime.core.ui.shortName
import com.renvonix.guaitime.databinding.QralarmTimePickerBinding
import com.renvonix.guaitime.features.add_edit_alarm.destinations.AdvancedAlarmSettingsScreen
import kotlinx.coroutines.flow.filterNotNull
import java.time.DayOfWeek
import kotlin.math.roundToInt

/**
 * Key in this entry's saved state under which a scanned code arrives.
 */
private const val SCANNED_CODE = "scannedCode"

/**
 * The add/edit destination: the alarm's settings, or its advanced settings in their place.
 * Saving or cancelling goes back home; a code scanned for the alarm comes back in this entry's [savedStateHandle].
 */
@Composable
fun AddEditAlarmFlow(viewModel: AddEditAlarmViewModel, navController: NavController, savedStateHandle: SavedStateHandle) {
    // Read here because the collector below is not composable and its Toast still needs a Context.
    val context = LocalContext.current
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Which page shows is kept only here, not in the view model; rememberSaveable keeps it through
    // configuration changes and a recreated process.
    var isAdvancedSettingsOpen by rememberSaveable { mutableStateOf(false) }
    // Keyed on the view model so the collector starts once per view model, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.backendEvent.collect {
            when (it) {
                AddEditAlarmFlowBackendEvent.NoCodeToAssign ->
                    Toast.makeText(context, R.string.no_code_to_assign, Toast.LENGTH_LONG).show()
                // Returns to the home destination and keeps it on the stack, dropping every screen
                // above it, this one included.
                AddEditAlarmFlowBackendEvent.AlarmSaved -> navController.popBackStack(Destinations.HOME, false)
            }
        }
    }
    LaunchedEffect(savedStateHandle) {
        savedStateHandle.getStateFlow<String?>(SCANNED_CODE, null).filterNotNull().collect {
            // Cleared before dispatching: a state flow drops a value equal to its current one, so
            // without this reset a second scan of the same code would never arrive; the null it
            // emits is removed by filterNotNull.
            savedStateHandle[SCANNED_CODE] = null
            viewModel.onEvent(AddEditAlarmFlowUserEvent.CodeScanned(it))
        }
    }
    if (isAdvancedSettingsOpen) {
        // Both pages share state and onEvent, so edits carry across; closing the advanced page
        // only flips the flag back and saves nothing.
        AdvancedAlarmSettingsScreen(state.alarm, viewModel::onEvent) { isAdvancedSettingsOpen = false }
    } else {
        // Cancel tells the view model and leaves at once, unlike save, which waits for AlarmSaved;
        // scanning opens the scanner route with isForAlarm=true, and the collector above reads any
        // result from SCANNED_CODE.
        AddEditAlarmScreen(
            state = state,
            onEvent = viewModel::onEvent,
            onCancel = {
                viewModel.onEvent(AddEditAlarmFlowUserEvent.CancelClicked)
                navController.popBackStack(Destinations.HOME, false)
            },
            onScanCode = { navController.navigate("custom_code_scanner?isForAlarm=true") },
            onAdvancedSettings = { isAdvancedSettingsOpen = true },
        )
    }
}

@Composable
private fun AddEditAlarmScreen(
    state: AddEditAlarmFlowState,
    onEvent: (AddEditAlarmFlowUserEvent) -> Unit,
    onCancel: () -> Unit,
    onScanCode: () -> Unit,
    onAdvancedSettings: () -> Unit,
) {
    val alarm = state.alarm
    val schedule = state.alarmRepeatingScheduleWrapper
    // GetContent gives null when the user backs out; then no event is sent and the ringtone stays
    // as it was.
    val ringtonePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onEvent(AddEditAlarmFlowUserEvent.CustomRingtonePicked(it)) }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(MaterialTheme.space.medium)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onCancel) {
                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.cancel_alarm_changes))
            }
            Spacer(Modifier.weight(1f))
            TextButton(onClick = { onEvent(AddEditAlarmFlowUserEvent.SaveClicked) }) {
                Text(stringResource(R.string.save_alarm))
            }
        }
        AlarmTimePicker(alarm.alarmHourOfDay, alarm.alarmMinute) { hourOfDay, minute ->
            onEvent(AddEditAlarmFlowUserEvent.AlarmTimeChanged(hourOfDay, minute))
        }

        SectionTitle(stringResource(R.string.repeat_alarm))
        // One radio row per mode, in enum order; a fixed mode is labelled by
        // getAlarmRepeatingScheduleString on a wrapper of that mode with no days, since its days
        // follow from the mode.
        AlarmRepeatingMode.entries.forEach { mode ->
            val text = if (mode == AlarmRepeatingMode.CUSTOM) stringResource(R.string.custom_days)
            else getAlarmRepeatingScheduleString(AlarmRepeatingScheduleWrapper(mode))
            RadioRow(text, schedule.alarmRepeatingMode == mode) {
                // Picking CUSTOM seeds its days from the current schedule, e.g. switching from
                // MON_FRI starts with Monday to Friday checked; other modes send no days, as
                // toDaysOfWeek derives theirs.
                onEvent(AddEditAlarmFlowUserEvent.AlarmRepeatingScheduleChanged(
                    AlarmRepeatingScheduleWrapper(mode, if (mode == AlarmRepeatingMode.CUSTOM) schedule.toDaysOfWeek() else emptyList()),
                ))
            }
        }
        if (schedule.alarmRepeatingMode == AlarmRepeatingMode.CUSTOM) {
            Row {
                // Seven equal-width toggles, Monday first. A change adds or removes that day and
                // re-sorts to keep week order; a day is only added while unchecked, so it never
                // appears twice. Unchecking the last day leaves CUSTOM with no days rather than
                // ONLY_ONCE.
                DayOfWeek.entries.forEach { day ->
                    FilledIconToggleButton(
                        checked = day in schedule.alarmDaysOfWeek,
                        onCheckedChange = { checked ->
                            val days = if (checked) schedule.alarmDaysOfWeek + day else schedule.alarmDaysOfWeek - day
                            onEvent(AddEditAlarmFlowUserEvent.AlarmRepeatingScheduleChanged(schedule.copy(alarmDaysOfWeek = days.sorted())))
                        },
                        modifier = Modifier.weight(1f),
                    ) { Text(day.shortName(), style = MaterialTheme.typography.labelSmall) }
                }
            }
        }

        OutlinedTextField(
            value = alarm.alarmLabel.orEmpty(),
            onValueChange = { onEvent(AddEditAlarmFlowUserEvent.AlarmLabelChanged(it)) },
            modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.space.medium),
            label = { Text(stringResource(R.string.alarm_label)) },
            singleLine = true,
        )

        SectionTitle(stringResource(R.string.ringtone))
        RadioRow(stringResource(R.string.system_alarm_sound), alarm.ringtone == Alarm.Ringtone.SYSTEM_ALARM_SOUND) {
            onEvent(AddEditAlarmFlowUserEvent.RingtoneChanged(Alarm.Ringtone.SYSTEM_ALARM_SOUND))
        }
        // Choosing custom only opens an audio picker; the ringtone changes when a file comes back
        // as CustomRingtonePicked, so a cancelled pick leaves the selection as it was.
        RadioRow(stringResource(R.string.custom_sound), alarm.ringtone == Alarm.Ringtone.CUSTOM_SOUND) {
            ringtonePicker.launch("audio/*")
        }
        // Volume 0 to 100 in tens: (100 − 0) / 10 − 1 = 9 stops between the ends.
        SliderSetting(stringResource(R.string.alarm_volume, alarm.alarmVolumePercentage), alarm.alarmVolumePercentage, 0..100 step 10) {
            onEvent(AddEditAlarmFlowUserEvent.AlarmVolumeChanged(it))
        }
        SwitchRow(stringResource(R.string.vibrations), alarm.areVibrationsEnabled) {
            onEvent(AddEditAlarmFlowUserEvent.VibrationsChanged(it))
        }

        // Step 1: (10 − 0) / 1 − 1 = 9 inner stops, so every whole count from 0 to 10 can be
        // picked.
        SliderSetting(stringResource(R.string.number_of_snoozes, alarm.numberOfSnoozes), alarm.numberOfSnoozes, 0..10) {
            onEvent(AddEditAlarmFlowUserEvent.NumberOfSnoozesChanged(it))
        }
        // (30 − 5) / 5 − 1 = 4 inner stops, giving 5, 10, 15, 20, 25 or 30 minutes.
        SliderSetting(stringResource(R.string.snooze_length, alarm.snoozeDurationInMinutes), alarm.snoozeDurationInMinutes, 5..30 step 5) {
            onEvent(AddEditAlarmFlowUserEvent.SnoozeDurationChanged(it))
        }

        // The view model may refuse to turn the code on; it then sends NoCodeToAssign, which
        // AddEditAlarmFlow shows as a toast, and the switch keeps whatever the state holds.
        SwitchRow(stringResource(R.string.use_code), alarm.isUsingCode) {
            onEvent(AddEditAlarmFlowUserEvent.CodeEnabledChanged(it))
        }
        if (alarm.isUsingCode) {
            Text(stringResource(R.string.assigned_code, alarm.assignedCode.orEmpty()))
            SwitchRow(stringResource(R.string.open_code_link), alarm.isOpenCodeLinkEnabled) {
                onEvent(AddEditAlarmFlowUserEvent.OpenCodeLinkChanged(it))
            }
            SwitchRow(stringResource(R.string.one_hour_lock), alarm.isOneHourLockEnabled) {
                onEvent(AddEditAlarmFlowUserEvent.OneHourLockChanged(it))
            }
        }
        OutlinedButton(onClick = onScanCode) { Text(stringResource(R.string.scan_alarm_code)) }
        OutlinedButton(onClick = onAdvancedSettings, modifier = Modifier.padding(top = MaterialTheme.space.medium)) {
            Text(stringResource(R.string.advanced_settings))
        }
    }
}

// The platform TimePicker through its binding; it tells every change, and follows the state's time.
@Composable
private fun AlarmTimePicker(hourOfDay: Int, minute: Int, onTimeChanged: (Int, Int) -> Unit) {
    AndroidView(
        factory = { context ->
            QralarmTimePickerBinding.inflate(LayoutInflater.from(context)).apply {
                // The 12/24-hour choice is read from the system setting once, when the view is
                // created.
                timePicker.setIs24HourView(DateFormat.is24HourFormat(context))
                timePicker.setOnTimeChangedListener { _, h, m -> onTimeChanged(h, m) }
            }.root
        },
        modifier = Modifier.fillMaxWidth(),
        update = { root ->
            with(QralarmTimePickerBinding.bind(root).timePicker) {
                // Writes only what differs: setting hour or minute fires the listener set in
                // factory, so rewriting equal values on each recomposition would send needless
                // AlarmTimeChanged events.
                if (hour != hourOfDay) hour = hourOfDay
                if (this.minute != minute) this.minute = minute
            }
        },
    )
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, Modifier.padding(top = MaterialTheme.space.medium), style = MaterialTheme.typography.titleMedium)
}

@Composable
private fun RadioRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row is the click target; the RadioButton gets a null onClick, so it only shows the
    // selection and the row handles clicks.
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = null)
        Text(text, Modifier.padding(start = MaterialTheme.space.small))
    }
}

@Composable
private fun SwitchRow(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // toggleable on the row flips the switch from anywhere on it; the Switch itself takes no
    // input.
    Row(
        Modifier.fillMaxWidth().padding(vertical = MaterialTheme.space.xSmall).toggleable(checked, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

// A whole-number slider over range, stepping by step, under its text.
@Composable
internal fun SliderSetting(text: String, value: Int, range: IntProgression, onValueChange: (Int) -> Unit) {
    Text(text, Modifier.padding(top = MaterialTheme.space.small))
    // steps counts the stops strictly between the ends, hence (last − first) / step − 1;
    // roundToInt turns the float the slider reports back into the whole number the caller expects.
    Slider(
        value = value.toFloat(),
        onValueChange = { onValueChange(it.roundToInt()) },
        valueRange = range.first.toFloat()..range.last.toFloat(),
        steps = (range.last - range.first) / range.step - 1,
    )
}

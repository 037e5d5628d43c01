/*
 * Tests the home, add/edit, ringing and scanner view models without any UI. Each one is built by
 * hand over the real use cases, an in-memory Room database and the alarm and notification managers
 * that Robolectric provides. A test sends user events through onEvent, then polls the view model's
 * backendEvent flow or the repository with await. Between attempts, await idles the main looper so
 * the view models' coroutines can run. One SetAlarm and one DisableAlarm are passed to every view
 * model, so all writes land in one repository and all scheduling goes through one manager.
 */
package com.renvonix.guaitime.features

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvonix.guaitime.alarm.di.AlarmModule
import com.renvonix.guaitime.core.data.AlarmsRepositoryImpl
import com.renvonix.guaitime.core.data.UserDataRepositoryImpl
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.domain.alarm.CanManipulateAlarm
import com.renvonix.guaitime.core.domain.alarm.CopyAlarm
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm
import com.renvonix.guaitime.core.domain.alarm.RescheduleAlarms
import com.renvonix.guaitime.core.domain.alarm.SetAlarm
import com.renvonix.guaitime.core.domain.alarm.SnoozeAlarm
import com.renvonix.guaitime.core.storage.database.QRAlarmDatabase
import com.renvonix.guaitime.core.storage.datastore.QRAlarmPreferencesDataSource
import com.renvonix.guaitime.core.storage.datastore.di.DataStoreModule
import com.renvonix.guaitime.core.ui.model.AlarmRepeatingScheduleWrapper
import com.renvonix.guaitime.core.ui.sound.di.SoundModule
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmFlowBackendEvent
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmFlowUserEvent
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmViewModel
import com.renvonix.guaitime.features.alarm.AlarmScreenBackendEvent
import com.renvonix.guaitime.features.alarm.AlarmScreenUserEvent
import com.renvonix.guaitime.features.alarm.AlarmViewModel
import com.renvonix.guaitime.features.disable_alarm_scanner.DisableAlarmScannerBackendEvent
import com.renvonix.guaitime.features.disable_alarm_scanner.DisableAlarmScannerViewModel
import com.renvonix.guaitime.features.home.HomeScreenBackendEvent
import com.renvonix.guaitime.features.home.HomeScreenUserEvent
import com.renvonix.guaitime.features.home.HomeViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.util.TimeZone

/** The view models built directly over the real use cases, an in-memory database and Robolectric's services. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a fresh test instance for each test method, so each test starts with its own
     * empty in-memory database.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, QRAlarmDatabase::class.java).build()
    private val repository = AlarmsRepositoryImpl(database.alarmsDao())
    /**
     * The managers come from the Robolectric context, so scheduled alarms are only recorded and
     * never fire during a test.
     */
    private val qrAlarmManager = AlarmModule.provideQRAlarmManager(
        AlarmModule.provideAlarmManager(context), AlarmModule.provideNotificationManager(context), context,
    )
    private val setAlarm = SetAlarm(repository, qrAlarmManager)
    private val disableAlarm = DisableAlarm(repository, qrAlarmManager)

    init {
        // With UTC as the default zone, local times built in the tests and times computed by the
        // code under test use the same zone on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun closeDatabase() = database.close()

    // viewModelScope runs on the main looper, so it is run between the checks.
    private fun <T : Any> await(block: suspend () -> T?): T {
        // The wait is capped at 200 rounds. Each round idles the main looper and then gives block
        // 50 ms, so a failure shows after roughly 200 × 50 ms = 10 s plus looper time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A timeout and a null result both come back as null and mean try again. For example,
            // backendEvent.first() suspends when no event is waiting and is cancelled after 50 ms.
            runBlocking { withTimeoutOrNull(50) { block() } }?.let { return it }
        }
        throw AssertionError("timed out")
    }

    /**
     * Returns null once the row is gone, which the delete check relies on.
     */
    private fun alarm(id: Long) = runBlocking { repository.getAlarm(id).first() }

    @Test
    fun homeEnablesLocksCopiesAndDeletes() {
        // The expected remaining time is exact to the minute, so after second 50 the test sleeps
        // into the next minute. For example, at 12:00:55 it continues at about 12:01:05, which
        // leaves nearly a full minute before the time can roll over.
        if (LocalDateTime.now().second > 50) Thread.sleep(10_000)
        // This is 2 d 3 h 5 min ahead. Repeating on that weekday at that hour and minute makes
        // this moment the next ring, so enabling the alarm must report (2, 3, 5).
        val ring = LocalDateTime.now().plusDays(2).plusHours(3).plusMinutes(5)
        // Thirty minutes ahead falls inside the one-hour lock set on the alarm below.
        val soon = LocalDateTime.now().plusMinutes(30)
        // Going through setAlarm stores the alarm enabled and scheduled. Together with the code
        // and the one-hour lock, this makes it locked.
        val locked = runBlocking {
            setAlarm(Alarm(alarmHourOfDay = soon.hour, alarmMinute = soon.minute, isUsingCode = true, assignedCode = "c",
                isOneHourLockEnabled = true)).alarmId
        }
        // This file, kept in filesDir, serves as the custom sound, and deleting the alarm must
        // also delete it.
        val sound = File(context.filesDir, "ringtone1.tmp").apply { writeText("x") }
        // These alarms are written straight to the repository without scheduling. The repeating
        // one starts disabled so that switching it on produces AlarmSet.
        val (repeating, withSound) = runBlocking {
            repository.upsertAlarm(Alarm(alarmHourOfDay = ring.hour, alarmMinute = ring.minute, isAlarmEnabled = false,
                repeatingAlarmDays = listOf(ring.dayOfWeek))) to
                repository.upsertAlarm(Alarm(alarmHourOfDay = 6, alarmMinute = 0, ringtone = Alarm.Ringtone.CUSTOM_SOUND,
                    customRingtoneUriString = Uri.fromFile(sound).toString()))
        }
        val viewModel = HomeViewModel(
            repository, qrAlarmManager, UserDataRepositoryImpl(QRAlarmPreferencesDataSource(DataStoreModule.provideDataStore(context))),
            RescheduleAlarms(repository, qrAlarmManager, setAlarm), setAlarm, disableAlarm, CanManipulateAlarm(repository),
            CopyAlarm(repository, setAlarm), context.filesDir,
        )
        // Sends one event and returns the first backend event that follows it.
        fun answer(event: HomeScreenUserEvent): HomeScreenBackendEvent {
            viewModel.onEvent(event)
            return await { viewModel.backendEvent.first() }
        }

        assertEquals(HomeScreenBackendEvent.AlarmSet(Triple(2, 3, 5)), answer(HomeScreenUserEvent.AlarmEnabledChangeClicked(repeating, true)))
        assertEquals(HomeScreenBackendEvent.RedirectToEditAlarm(repeating), answer(HomeScreenUserEvent.EditAlarmClicked(repeating)))

        // The code-locked alarm rings within the hour.
        assertEquals(HomeScreenBackendEvent.CanNotEditAlarm, answer(HomeScreenUserEvent.EditAlarmClicked(locked)))
        // Switching off is refused and reports the locked alarm's id, and the stored row stays
        // enabled.
        assertEquals(HomeScreenBackendEvent.CanNotDisableAlarm(locked), answer(HomeScreenUserEvent.AlarmEnabledChangeClicked(locked, false)))
        assertEquals(HomeScreenBackendEvent.CanNotEditAlarm, answer(HomeScreenUserEvent.TryDeleteAlarm(locked)))
        assertTrue(alarm(locked)!!.isAlarmEnabled)

        // Three alarms exist before the copy, so the copy makes four.
        viewModel.onEvent(HomeScreenUserEvent.CopyAlarm(repeating))
        await { repository.getAllAlarms().first().takeIf { it.size == 4 } }

        viewModel.onEvent(HomeScreenUserEvent.TryDeleteAlarm(withSound))
        // takeIf turns false into null so await keeps polling until both the row and the sound
        // file are gone.
        await { (alarm(withSound) == null && !sound.exists()).takeIf { it } }
    }

    @Test
    fun addEditRefusesTheCodeWithNothingToAssign() {
        // No default code has been stored in this test yet, so turning on the code has nothing to
        // assign.
        val userDataRepository = UserDataRepositoryImpl(QRAlarmPreferencesDataSource(DataStoreModule.provideDataStore(context)))
        // An empty SavedStateHandle carries no alarm id, so the view model works on a new alarm.
        val viewModel = AddEditAlarmViewModel(
            SavedStateHandle(), SoundModule.provideAlarmRingtonePlayer(context, SoundModule.provideVibrator(context)),
            userDataRepository, repository, qrAlarmManager, setAlarm, disableAlarm, context.contentResolver, context.filesDir,
        )
        viewModel.onEvent(AddEditAlarmFlowUserEvent.CodeEnabledChanged(true))
        assertEquals(AddEditAlarmFlowBackendEvent.NoCodeToAssign, await { viewModel.backendEvent.first() })
        assertFalse(viewModel.state.value.alarm.isUsingCode)

        // With a default code stored, the same event now succeeds.
        runBlocking { userDataRepository.setDefaultCode("QR") }
        viewModel.onEvent(AddEditAlarmFlowUserEvent.CodeEnabledChanged(true))
        viewModel.onEvent(AddEditAlarmFlowUserEvent.AlarmRepeatingScheduleChanged(
            AlarmRepeatingScheduleWrapper(AlarmRepeatingScheduleWrapper.AlarmRepeatingMode.MON_FRI)))
        // Saving is held back until the default code has reached the state. Saving earlier could
        // store the alarm without its code.
        await { viewModel.state.value.alarm.assignedCode }
        viewModel.onEvent(AddEditAlarmFlowUserEvent.SaveClicked)
        assertEquals(AddEditAlarmFlowBackendEvent.AlarmSaved, await { viewModel.backendEvent.first() })
        val saved = runBlocking { repository.getAllAlarms().first() }.single()
        // takeIf folds three checks into one: the result equals "QR" only when the code is in use
        // and the alarm is enabled.
        assertEquals("QR", saved.assignedCode.takeIf { saved.isUsingCode && saved.isAlarmEnabled })
        // MON_FRI is stored as the first five DayOfWeek entries, MONDAY through FRIDAY.
        assertEquals(DayOfWeek.entries.take(5), saved.repeatingAlarmDays)
    }

    @Test
    fun onlyTheAssignedCodeStopsARingingCodeAlarm() {
        // The alarm is set, then marked running, as if it were ringing now.
        val id = runBlocking {
            val set = setAlarm(Alarm(alarmHourOfDay = 7, alarmMinute = 0, isUsingCode = true, assignedCode = "QR-1",
                isOpenCodeLinkEnabled = true))
            repository.upsertAlarm(set.copy(isAlarmRunning = true))
        }
        // Both view models read "alarmId" from this same handle.
        val arguments = SavedStateHandle(mapOf("alarmId" to id))
        val alarmViewModel = AlarmViewModel(arguments, repository, SnoozeAlarm(repository, qrAlarmManager), setAlarm, disableAlarm)
        // Because the alarm uses a code, Stop leads to the scanner instead of stopping it.
        alarmViewModel.onEvent(AlarmScreenUserEvent.StopAlarmClicked)
        assertEquals(AlarmScreenBackendEvent.RedirectToDisableAlarmScanner(id), await { alarmViewModel.backendEvent.first() })

        val scanner = DisableAlarmScannerViewModel(arguments, repository, setAlarm, disableAlarm)
        scanner.onCodeScanned("QR-2")
        assertEquals(DisableAlarmScannerBackendEvent.WrongCode, await { scanner.backendEvent.first() })
        // A wrong code leaves the alarm ringing.
        assertTrue(alarm(id)!!.isAlarmRunning)
        scanner.onCodeScanned("QR-1")
        assertEquals(DisableAlarmScannerBackendEvent.AlarmDisabled("QR-1"), await { scanner.backendEvent.first() })
        // The assigned code both disables the alarm and stops it ringing.
        assertFalse(alarm(id)!!.isAlarmEnabled || alarm(id)!!.isAlarmRunning)
    }
}

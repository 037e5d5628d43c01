/*
 * Drives the add/edit alarm screen end to end through MainActivity, using the Compose test rule,
 * the real TimePicker view and Robolectric shadows for the alarm manager, media player, toasts and
 * activity results. The open helper stores the start-up flags in a throwaway launch, relaunches
 * and navigates to add/edit. Each test then edits through clicks, saves, waits for home and checks
 * the stored alarm and the scheduled ring times. The close step calls scenario.close(), so every
 * test must call open before it ends.
 */
package com.renvonix.guaitime.features.add_edit_alarm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TimePicker
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.ui.components.code_scanner.CodeScannerFragment
import com.renvonix.guaitime.alarm.di.AlarmModule
import com.renvonix.guaitime.app.MainActivity
import com.renvonix.guaitime.core.data.AlarmsRepositoryImpl
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.domain.alarm.SetAlarm
import com.renvonix.guaitime.core.storage.database.di.DatabaseModule
import com.renvonix.guaitime.waitUntilShown
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.DayOfWeek

/** The add/edit flow as MainActivity shows it, over the app's own graph, database file and Robolectric's AlarmManager. */
@RunWith(RobolectricTestRunner::class)
class AddEditAlarmFlowTest {
    /**
     * The activities are launched by ActivityScenario rather than by the rule, so an empty compose
     * rule is used to find their content.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * ringTimes reads the scheduled alarms from this manager's shadow, and the tests expect the
     * app's scheduling to show up there.
     */
    private val alarmManager = AlarmModule.provideAlarmManager(context)
    // A second handle on the app's database file, to store alarms before the activity starts and read them after.
    private val database = DatabaseModule.provideQRAlarmDatabase(context)
    private val repository = AlarmsRepositoryImpl(database.alarmsDao())
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun previewsPlay() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }

    @After
    fun close() {
        // The activity is closed before the second database handle.
        scenario.close()
        database.close()
    }

    // MainActivity started at home (a first run records the start offers as done), then add/edit opened
    // through home's add button, or the edit button of the one stored alarm's card.
    private fun open(alarmId: Long = 0) {
        // use closes this first launch once the flags are stored. The flags persist, so the second
        // launch opens straight at home.
        ActivityScenario.launch(MainActivity::class.java).use { first ->
            first.onActivity {
                runBlocking {
                    it.userDataRepository.setIntroductionShown(true)
                    it.userDataRepository.setOptimizationGuideShown(true)
                    it.userDataRepository.setRatingPromptDone(true)
                }
            }
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        await { isShown("Alarms") }
        // A non-zero id only selects the edit path. onNodeWithText("Edit") fails when there are
        // several cards, so exactly one alarm must be stored.
        if (alarmId == 0L) rule.onNodeWithContentDescription("Add alarm").performClick() else click("Edit")
        await { isShown("Save") }
    }

    // The view model's work off the main thread comes back through the main looper, which waitForIdle runs.
    private fun await(condition: () -> Boolean) = rule.waitUntilShown(condition)

    private fun activity(): MainActivity {
        // onActivity runs on the main thread, and the activity is captured through a lateinit
        // local.
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        return activity
    }

    /**
     * The time picker is a classic View found by id. Tests change it inside runOnIdle so the work
     * happens on the main thread.
     */
    private fun timePicker() = activity().findViewById<TimePicker>(R.id.time_picker)!!
    /**
     * The node is scrolled into view first, so controls further down the form can be clicked.
     */
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()
    /**
     * fetchSemanticsNodes returns an empty list instead of failing, which makes this usable as a
     * polling condition.
     */
    private fun isShown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun isBackHome() = !isShown("Save") && isShown("Alarms")
    private fun alarms() = runBlocking { repository.getAllAlarms().first() }
    /**
     * Keeps only the alarms whose PendingIntent targets a class ending in AlarmService, and
     * returns their trigger times in milliseconds.
     */
    private fun ringTimes() = shadowOf(alarmManager).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className?.endsWith("AlarmService") == true }
        .map { it.triggerAtMs }
    /**
     * The alarm is stored and scheduled before launch through a new manager over the same
     * AlarmManager, and its new id is returned.
     */
    private fun stored(alarm: Alarm) = runBlocking { SetAlarm(repository, qrAlarmManager())(alarm).alarmId }
    private fun qrAlarmManager() = AlarmModule.provideQRAlarmManager(alarmManager, AlarmModule.provideNotificationManager(context), context)

    @Test
    fun addsAlarmForChosenTimeAndDays() {
        open()
        rule.runOnIdle { timePicker().hour = 6; timePicker().minute = 30 }
        click("Custom days")
        click("Tue")
        click("Thu")
        click("Save")
        await { isBackHome() }
        val alarm = alarms().single()
        assertEquals(listOf(6, 30), listOf(alarm.alarmHourOfDay, alarm.alarmMinute))
        assertEquals(listOf(DayOfWeek.TUESDAY, DayOfWeek.THURSDAY), alarm.repeatingAlarmDays)
        // Exactly one ring is scheduled, and it matches the saved next time.
        assertEquals(listOf(alarm.nextAlarmTimeInMillis), ringTimes())
        // The home card shows the chosen time and the chosen days.
        listOf("06:30", "Tue, Thu").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun editsAlarmShowingItsValues() {
        // take(5) gives Monday to Friday, which the form shows as the "Mon - Fri" option.
        val id = stored(Alarm(alarmHourOfDay = 7, alarmMinute = 15, repeatingAlarmDays = DayOfWeek.entries.take(5),
            alarmLabel = "Work", numberOfSnoozes = 5))
        open(id)
        // The stored values reach the form after it first appears, so the test waits for the
        // label.
        await { isShown("Work") }
        rule.runOnIdle { assertEquals(listOf(7, 15), listOf(timePicker().hour, timePicker().minute)) }
        rule.onNodeWithText("Mon - Fri").assertIsSelected()
        rule.onNodeWithText("Snoozes: 5").assertExists()

        rule.runOnIdle { timePicker().hour = 21; timePicker().minute = 5 }
        rule.onNodeWithText("Work").performTextReplacement("Gym")
        click("Everyday")
        click("Save")
        await { isBackHome() }
        val alarm = alarms().single()
        // The same id means the alarm was updated, not added.
        assertEquals(Triple(id, 21, 5), Triple(alarm.alarmId, alarm.alarmHourOfDay, alarm.alarmMinute))
        assertEquals("Gym" to DayOfWeek.entries, alarm.alarmLabel to alarm.repeatingAlarmDays)
        // Still one ring: the new time replaces the old one instead of adding a second.
        assertEquals(listOf(alarm.nextAlarmTimeInMillis), ringTimes())
    }

    @Test
    fun cancelSavesNothingAndAdvancedCancelKeepsEarlierValues() {
        open()
        rule.runOnIdle { timePicker().hour = 6 }
        rule.onNodeWithContentDescription("Cancel").performClick()
        await { isBackHome() }
        // Changing the hour and then cancelling stores nothing.
        assertEquals(emptyList<Alarm>(), alarms())
        // Closing here lets open launch again. The close step then closes the second scenario.
        scenario.close()

        val id = stored(Alarm(alarmHourOfDay = 7, alarmMinute = 0, gentleWakeUpDurationInSeconds = 30))
        open(id)
        // This matches the slider only while its value is 30 on 0..120. In Compose, 11 steps
        // between the ends give 10 s increments.
        val gentleWakeUp = hasProgressBarRangeInfo(ProgressBarRangeInfo(30f, 0f..120f, 11))
        click("Advanced settings")
        rule.onNode(gentleWakeUp).performSemanticsAction(SemanticsActions.SetProgress) { it(60f) }
        rule.onNodeWithText("Gentle wake-up: 60 s").assertExists()
        // Clicking the first clickable node closes the settings without confirming, as the 30 s
        // value shown after reopening proves.
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        click("Advanced settings")
        rule.onNodeWithText("Gentle wake-up: 30 s").assertExists()
        rule.onNode(gentleWakeUp).performSemanticsAction(SemanticsActions.SetProgress) { it(90f) }
        // Confirm keeps 90 s, which Save then stores.
        rule.onNodeWithContentDescription("Confirm").performClick()
        click("Save")
        await { isBackHome() }
        assertEquals(90, alarms().single().gentleWakeUpDurationInSeconds)
    }

    @Test
    fun customSoundIsCopiedIntoFilesDir() {
        // The picked sound lives in cacheDir, outside filesDir, and is returned as a file URI.
        val picked = File(context.cacheDir, "song.mp3").apply { writeText("sound") }
        open()
        click("Custom sound")
        // Robolectric records the activity the click started, so the test can check that it asks
        // for any audio content.
        val request = shadowOf(activity()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "audio/*", request.intent.action to request.intent.type)
        // Delivers the picked file back to the activity as if the picker had returned it.
        shadowOf(activity()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // assertIsSelected throws until the option is selected, and runCatching turns that into a
        // condition to poll.
        await { runCatching { rule.onNodeWithText("Custom sound").assertIsSelected() }.isSuccess }
        click("Save")
        await { isBackHome() }
        val alarm = alarms().single()
        val copy = File(Uri.parse(alarm.customRingtoneUriString).path!!)
        assertEquals(Alarm.Ringtone.CUSTOM_SOUND, alarm.ringtone)
        // The saved URI points to a copy inside filesDir with the same contents, not to the picked
        // file.
        assertEquals(context.filesDir to "sound", copy.parentFile to copy.readText())
    }

    @Test
    fun codeWithNothingToAssignIsRefused() {
        open()
        click("Use a code")
        // With no default code stored, turning on the code only shows a toast.
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.no_code_to_assign), ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Use a code").assertIsOff()

        // A code scanned for this alarm comes back to the flow; it doesn't become the default code.
        click("Scan a code")
        // Robolectric has no camera, but the scanner fragment still accepts frames through its
        // analyzer.
        await { isShown("No camera available") }
        // Each QR module becomes one luminance byte in row-major order, index = y × 200 + x: 0 for
        // dark and -1 (0xFF) for light.
        val matrix = QRCodeWriter().encode("alarm code", BarcodeFormat.QR_CODE, 200, 200)
        activity().supportFragmentManager.fragments.filterIsInstance<CodeScannerFragment>().single()
            .analyzer.onFrame(ByteArray(200 * 200) { if (matrix[it % 200, it / 200]) 0 else -1 }, 200, 200)
        // Decoding the frame returns to the form.
        await { isShown("Save") }
        rule.onNodeWithText("Use a code").assertIsOn()
        click("Save")
        await { isBackHome() }
        assertEquals(true to "alarm code", alarms().single().let { it.isUsingCode to it.assignedCode })
        // The scanned code is stored on the alarm only, so the default code stays null.
        assertEquals(null, runBlocking { activity().userDataRepository.userData.first().defaultCode })
    }
}

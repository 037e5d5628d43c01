/*
 * Exercises the ringing flow. An AlarmService built by Robolectric stores an alarm and receives a
 * start command with its id. The full-screen intent of its foreground notification then launches
 * AlarmActivity, which the tests drive through Compose. The ring helper returns the id, the
 * activity and its scenario. Tests snooze, stop or feed QR frames to the scanner, then check the
 * repository through the service, the AlarmManager shadow and whether the service stopped itself.
 */
package com.renvonix.guaitime.features.alarm

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.renvonix.guaitime.alarm.QRAlarmManager
import com.renvonix.guaitime.alarm.activity.AlarmActivity
import com.renvonix.guaitime.alarm.service.AlarmService
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.ui.components.code_scanner.CodeScannerFragment
import com.renvonix.guaitime.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.Date

// The ringing alarm as AlarmService's full-screen notification opens AlarmActivity.
@RunWith(AndroidJUnit4::class)
class AlarmScreenTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One created service per test instance supplies the repository and setAlarm used to seed and
     * read alarms.
     */
    private val service = Robolectric.buildService(AlarmService::class.java).create().get()

    @Before
    fun setUp() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }

    /**
     * !! means the alarm is expected to still exist after every action tested here.
     */
    private fun alarm(id: Long) = runBlocking { service.alarmsRepository.getAlarm(id).first()!! }


    private fun waitFor(text: String) = waitUntil { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // Rings the alarm as its scheduled intent does, then opens the screen its notification opens.
    private fun ring(alarm: Alarm): Triple<Long, AlarmActivity, ActivityScenario<AlarmActivity>> {
        val id = runBlocking { service.setAlarm(alarm).alarmId }
        // This passes the id the way the scheduled intent does, with no flags and start id 1.
        service.onStartCommand(Intent().putExtra(QRAlarmManager.EXTRA_ALARM_ID, id), 0, 1)
        // The notification is read only after the service has stored the alarm as running.
        waitUntil { alarm(id).isAlarmRunning }
        val notification = shadowOf(service).lastForegroundNotification
        lateinit var activity: AlarmActivity
        // Launching from the PendingIntent's saved intent gives the activity the same extras the
        // notification would.
        val scenario = ActivityScenario.launch<AlarmActivity>(shadowOf(notification.fullScreenIntent).savedIntent)
        scenario.onActivity { activity = it }
        return Triple(id, activity, scenario)
    }

    private fun qrFrame(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, FRAME_SIZE, FRAME_SIZE)
        // Each QR module becomes one luminance byte in row-major order: 0 for dark and -1 (0xFF)
        // for light.
        return ByteArray(FRAME_SIZE * FRAME_SIZE) { if (matrix[it % FRAME_SIZE, it / FRAME_SIZE]) 0 else -1 }
    }

    private fun AlarmActivity.scan(code: String) =
        supportFragmentManager.fragments.filterIsInstance<CodeScannerFragment>().single()
            .analyzer.onFrame(qrFrame(code), FRAME_SIZE, FRAME_SIZE)

    @Test
    fun ringingAlarmShowsLabelAndTimeAndSnoozesWhileSnoozesAreLeft() {
        val (id, activity, scenario) = ring(Alarm(alarmHourOfDay = 6, alarmMinute = 0, alarmLabel = "Work"))
        waitFor("Work")
        // The time-tick broadcast refreshes the clock, which must show the current time in the
        // app's time format.
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        composeRule.onNodeWithText(DateFormat.getTimeFormat(app).format(Date())).assertExists()

        composeRule.onNodeWithText("SNOOZE").performClick()
        waitUntil { activity.isFinishing }
        val snoozed = alarm(id)
        assertTrue(snoozed.isAlarmSnoozed)
        // With the alarm's default number of snoozes, one snooze leaves two.
        assertEquals(2, snoozed.numberOfSnoozesLeft)
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The snoozed ring is scheduled at exactly the stored snooze time.
        assertTrue(alarmManager.scheduledAlarms.any { it.triggerAtMs == snoozed.nextSnoozedAlarmTimeInMillis })
        waitUntil { shadowOf(service).isStoppedBySelf }
        scenario.close()

        // The same service rings a second alarm after stopping. With zero snoozes, no SNOOZE
        // button is shown.
        ring(Alarm(alarmHourOfDay = 7, alarmMinute = 0, alarmLabel = "Gym", numberOfSnoozes = 0))
        waitFor("Gym")
        composeRule.onNodeWithText("SNOOZE").assertDoesNotExist()
    }

    @Test
    fun stopWithoutCodeStopsRingingAndDisablesOneTimeAlarm() {
        val (id, activity) = ring(Alarm(alarmHourOfDay = 6, alarmMinute = 0))
        // Without a code, Stop stops the ringing directly and disables a one-time alarm.
        composeRule.onNodeWithText("Stop").performClick()
        waitUntil { activity.isFinishing }
        waitUntil { shadowOf(service).isStoppedBySelf }
        assertFalse(alarm(id).isAlarmEnabled)
        assertFalse(alarm(id).isAlarmRunning)
    }

    @Test
    fun onlyTheAlarmsCodeStopsItAndItsLinkOpens() {
        val code = "https://example.com/wake"
        val (id, activity) = ring(
            Alarm(alarmHourOfDay = 6, alarmMinute = 0, isUsingCode = true, assignedCode = code, isOpenCodeLinkEnabled = true)
        )
        // With a code, Stop opens the scanner.
        composeRule.onNodeWithText("Stop").performClick()
        waitFor("No camera available")

        activity.scan("another code")
        waitFor("Wrong code")
        // A wrong code leaves the alarm ringing.
        assertTrue(alarm(id).isAlarmRunning)

        activity.scan(code)
        waitUntil { activity.isFinishing }
        waitUntil { shadowOf(service).isStoppedBySelf }
        assertFalse(alarm(id).isAlarmEnabled)
        // Drains the recorded activity starts until the view intent appears. The sequence ends at
        // null, and first throws if no view intent was started.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse(code), opened.data)
    }

    private companion object {
        /**
         * The side length, in pixels, of both the QR matrix and the camera frame.
         */
        const val FRAME_SIZE = 200
    }
}

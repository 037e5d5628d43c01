/*
 * Tests the home screen through MainActivity on a 411 × 1600 dp screen. openHome stores the
 * start-up flags and seeds alarms in a first launch, captures that launch's alarms repository and
 * then relaunches at home. Tests either write to the repository and wait for the list to follow,
 * or click on cards and check the repository. The close step calls scenario.close(), so every test
 * must call openHome first.
 */
package com.renvonix.guaitime.features.home

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvonix.guaitime.app.MainActivity
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.waitUntilShown
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY
import java.time.DayOfWeek.WEDNESDAY
import java.time.LocalDateTime
import java.time.ZoneId

/** The home screen as MainActivity shows it, once the introduction and the offers at start are done. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by openHome from the first launch's activity, and still used after that launch closes to
     * seed and read alarms.
     */
    private lateinit var alarms: AlarmsRepository
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun close() = scenario.close()

    // A first run stores the user data that lets the next run start at home.
    private fun openHome(vararg seeded: Alarm) {
        // use closes this first launch once the flags and alarms are stored.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                alarms = it.alarmsRepository
                runBlocking {
                    it.userDataRepository.setIntroductionShown(true)
                    it.userDataRepository.setOptimizationGuideShown(true)
                    it.userDataRepository.setRatingPromptDone(true)
                    seeded.forEach { alarm -> alarms.upsertAlarm(alarm) }
                }
            }
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        await { shown("Alarms") }
    }

    // The stored data reaches the screen through the main looper, which waitForIdle runs.
    private fun await(condition: () -> Boolean) = compose.waitUntilShown(condition)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun stored() = runBlocking { alarms.getAllAlarms().first() }

    /**
     * Uses the system default zone, as the stored next-ring times do.
     */
    private fun millis(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Counts cards by their Edit buttons, one on each card.
     */
    private fun cards() = compose.onAllNodesWithText("Edit").fetchSemanticsNodes().size

    @Test
    fun listShowsEmptyItemThenCardsWithTimesAndSchedules() {
        openHome()
        compose.onNodeWithText("No alarms yet").assertExists()
        runBlocking {
            // These alarms are disabled, so they are stored without needing a next ring time.
            alarms.upsertAlarm(Alarm(alarmId = 1, alarmHourOfDay = 7, alarmMinute = 5, isAlarmEnabled = false, alarmLabel = "Work"))
            alarms.upsertAlarm(Alarm(alarmId = 2, alarmHourOfDay = 8, alarmMinute = 30, isAlarmEnabled = false,
                repeatingAlarmDays = DayOfWeek.entries.take(5)))
            alarms.upsertAlarm(Alarm(alarmId = 3, alarmHourOfDay = 22, alarmMinute = 0, isAlarmEnabled = false,
                repeatingAlarmDays = listOf(SATURDAY, SUNDAY)))
        }
        await { cards() == 3 }
        compose.onNodeWithText("No alarms yet").assertDoesNotExist()
        // A one-time alarm shows "Only once". Monday to Friday shows as a range, and the weekend
        // as a list.
        listOf("07:05", "Only once", "Work", "08:30", "Mon - Fri", "22:00", "Sat, Sun").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        runBlocking {
            // zip pairs the stored alarms in their read order with these day lists. All seven days
            // show "Everyday", three consecutive days show a range, and spaced days show a list.
            stored().zip(listOf(DayOfWeek.entries, DayOfWeek.entries.take(3), listOf(MONDAY, WEDNESDAY, FRIDAY)))
                .forEach { (alarm, days) -> alarms.upsertAlarm(alarm.copy(repeatingAlarmDays = days)) }
        }
        await { listOf("Everyday", "Mon - Wed", "Mon, Wed, Fri").all(::shown) }
    }

    @Test
    fun addAndEditOpenAddEditAndMenuOpensMenu() {
        openHome(Alarm(alarmId = 1, alarmHourOfDay = 7, alarmMinute = 0, isAlarmEnabled = false, alarmLabel = "Work"))
        compose.onNodeWithContentDescription("Add alarm").performClick()
        // Add opens an empty form, so the seeded label is absent.
        await { shown("Save") && !shown("Alarms") }
        assertTrue(!shown("Work"))
        // Back returns to home.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await { shown("Alarms") }
        // Editing opens add/edit with the card's alarm.
        compose.onNodeWithText("Edit").performClick()
        await { shown("Save") && shown("Work") && !shown("Alarms") }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await { shown("Alarms") }
        compose.onNodeWithContentDescription("Menu").performClick()
        // The menu lists "Default code".
        await { shown("Default code") }
    }

    @Test
    fun switchingOnTellsTimeUntilAlarmAndLockedAlarmStaysOnAndUnedited() {
        val inFiveHours = LocalDateTime.now().plusHours(5)
        openHome(Alarm(alarmId = 1, alarmHourOfDay = inFiveHours.hour, alarmMinute = inFiveHours.minute, isAlarmEnabled = false))
        // This screen has only one toggle, the card's switch.
        compose.onNode(isToggleable()).performClick()
        // The alarm minute is truncated from a time five hours ahead. For example, from 10:00:30
        // the alarm is set for 15:00, which is 4 h 59 min away, so either text is accepted.
        await { shown("Alarm rings in 0 d 5 h 0 min") || shown("Alarm rings in 0 d 4 h 59 min") }
        assertTrue(stored().single().isAlarmEnabled)

        // A code-locked alarm less than an hour from ringing can't be switched off.
        val soon = LocalDateTime.now().plusMinutes(30).withSecond(0).withNano(0)
        runBlocking {
            // The next ring time is given explicitly, 30 min away, so the alarm falls inside the
            // one-hour lock with its code.
            alarms.upsertAlarm(stored().single().copy(alarmHourOfDay = soon.hour, alarmMinute = soon.minute,
                nextAlarmTimeInMillis = millis(soon), isUsingCode = true, assignedCode = "code", isOneHourLockEnabled = true))
        }
        // Waits for the card to show the new time before trying to switch it off.
        await { shown("%02d:%02d".format(soon.hour, soon.minute)) }
        compose.onNode(isToggleable()).performClick()
        await { shown("This alarm is locked: it can't be turned off now") }
        // The switch stays on, and so does the stored alarm.
        compose.onNode(isToggleable()).assertIsOn()
        assertTrue(stored().single().isAlarmEnabled)
        compose.onNodeWithText("Edit").performClick()
        await { shown("This alarm is locked: it can't be changed now") }
    }

    @Test
    fun copyAddsCardDeleteRemovesOneSkipNextMovesNextTime() {
        // Rounded to the minute, so millis(next) equals the stored next ring time.
        val next = LocalDateTime.now().plusHours(1).withSecond(0).withNano(0)
        openHome(Alarm(alarmId = 1, alarmHourOfDay = next.hour, alarmMinute = next.minute,
            nextAlarmTimeInMillis = millis(next), repeatingAlarmDays = DayOfWeek.entries))
        val time = "%02d:%02d".format(next.hour, next.minute)
        compose.onNodeWithText("Copy").performClick()
        await { cards() == 2 }
        // The copy shows the same time on a second card.
        assertEquals(2, compose.onAllNodesWithText(time).fetchSemanticsNodes().size)
        // Deleting one of the two cards leaves one card and one stored alarm.
        compose.onAllNodesWithText("Delete")[1].performClick()
        await { cards() == 1 }
        assertEquals(1, stored().size)
        compose.onNodeWithText("Skip next").performClick()
        // The alarm repeats every day, so skipping moves its next ring exactly one day later.
        await { stored().single().nextAlarmTimeInMillis == millis(next.plusDays(1)) }
        // The Skip next control is then shown selected.
        await { compose.onAllNodes(hasText("Skip next") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
    }
}

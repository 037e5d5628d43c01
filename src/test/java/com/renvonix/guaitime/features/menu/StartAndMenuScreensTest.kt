/*
 * Robolectric tests that drive MainActivity through the first-run introduction, the side menu, the
 * battery optimization guide and the rating prompt. Each test checks both what the screen shows
 * and what the user data repository keeps. Each test seeds the repository through run, which
 * closes the current activity and launches a new one, so the new one reads the seeded data at
 * start. The repository and scenario fields are set only by run, so run must come before userData,
 * activity, started or back.
 */
package com.renvonix.guaitime.features.menu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.renvonix.guaitime.app.MainActivity
import com.renvonix.guaitime.core.ui.components.code_scanner.CodeScannerFragment
import com.renvonix.guaitime.core.domain.user.UserData
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import com.renvonix.guaitime.waitUntilShown
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Introduction, menu, optimization guide and rating prompt as MainActivity shows and offers them. */
@RunWith(AndroidJUnit4::class)
class StartAndMenuScreensTest {
    /**
     * An empty rule launches nothing: run starts MainActivity itself through ActivityScenario, and
     * the rule only finds and clicks the composed nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Taken from the first MainActivity that run launches; calling userData before any run fails
     * while this is unset.
     */
    private lateinit var users: UserDataRepository
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    // Ends the run before (if any), stores what is given, then starts MainActivity again.
    private fun run(store: suspend UserDataRepository.() -> Unit = {}) {
        // Closing first keeps one MainActivity alive at a time, the one that activity and started
        // read.
        scenario?.close()
        if (!::users.isInitialized) {
            // Launched only to fetch the repository; use closes this activity at once, so it never
            // becomes scenario.
            ActivityScenario.launch(MainActivity::class.java).use { s -> s.onActivity { users = it.userDataRepository } }
        }
        // runBlocking waits until every store has finished, so the next launch reads the seeded
        // values.
        runBlocking { users.store() }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    // The stored data reaches the screen through the main looper, which waitForIdle runs.
    private fun await(condition: () -> Boolean) = compose.waitUntilShown(condition)

    /**
     * Substring matching lets a short phrase match a longer sentence, and reading all nodes gives
     * false on zero and true on several matches instead of throwing.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun userData(): UserData = runBlocking { users.userData.first() }

    private fun activity(): Activity {
        var activity: Activity? = null
        // onActivity runs the block on the main thread before it returns, so the variable is set
        // by the next line.
        scenario!!.onActivity { activity = it }
        return activity!!
    }

    // The activities started so far (MainActivity also asks for the notification permission).
    private fun started(): List<Intent> = generateSequence { shadowOf(activity()).nextStartedActivity }.toList()

    private fun back() = scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    private fun click(text: String, then: String) {
        // onNodeWithText needs exactly one node with this text; none or several make the click
        // fail.
        compose.onNodeWithText(text).performClick()
        await { shown(then) }
    }

    @Test
    fun firstRunShowsIntroductionThenHomeAndSecondRunStartsAtHome() {
        run()
        await { shown("Welcome") }
        click("Get started", then = "Alarms")
        // The flag is written after the click, so it is polled rather than read once.
        await { userData().isIntroductionShown }
        // The optimization guide and the rating prompt are offered at start too: here they are done.
        run { setOptimizationGuideShown(true); setRatingPromptDone(true) }
        await { shown("Alarms") }
        assertTrue(!shown("Welcome"))
    }

    @Test
    fun menuEntriesOpenTheirScreensAndDefaultCodeIsCleared() {
        // Every start-up offer is marked done, so the launch lands on Alarms, and the menu has a
        // default code to show.
        run { setIntroductionShown(true); setOptimizationGuideShown(true); setRatingPromptDone(true); setDefaultCode("code-123") }
        await { shown("Alarms") }
        compose.onNodeWithContentDescription("Menu").performClick()
        await { shown("code-123") }
        click("Introduction", then = "Welcome")
        // Back returns from each entry's screen to the menu, so the next entry can be clicked.
        back()
        click("Battery optimization", then = "exempt from battery optimization")
        back()
        click("Rate the app", then = "Rate now")
        click("Rate now", then = "Default code")
        assertTrue(started().any { it.action == Intent.ACTION_VIEW && it.data == Uri.parse("market://details?id=${app.packageName}") })
        // A code scanned from the menu becomes the default code (the camera is a device: frames are fed here).
        click("Scan", then = "No camera available")
        // Each frame byte is one pixel's luminance, row by row: index 201 is x 1, y 1. A dark
        // module gives 0 and a light one -1, which is 255 as an unsigned byte. single fails unless
        // exactly one scanner fragment is attached.
        val matrix = QRCodeWriter().encode("code-456", BarcodeFormat.QR_CODE, 200, 200)
        (activity() as MainActivity).supportFragmentManager.fragments.filterIsInstance<CodeScannerFragment>().single()
            .analyzer.onFrame(ByteArray(200 * 200) { if (matrix[it % 200, it / 200]) 0 else -1 }, 200, 200)
        await { shown("code-456") }
        assertEquals("code-456", userData().defaultCode)
        click("Clear", then = "No default code")
        assertEquals(null, userData().defaultCode)
    }

    @Test
    fun optimizationTellsExemptionAndCardOpensSystemSetting() {
        val powerManager = shadowOf(app.getSystemService(PowerManager::class.java))
        // Set before launch, so the guide first reads the app as not exempt.
        powerManager.setIgnoringBatteryOptimizations(app.packageName, false)
        // Offered at start while not yet shown.
        run { setIntroductionShown(true) }
        await { shown("This app is not exempt from battery optimization") }
        await { userData().isOptimizationGuideShown }
        compose.onNodeWithText("Open the battery optimization settings").performClick()
        val settings = started().single { it.action == Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS }
        powerManager.setIgnoringBatteryOptimizations(app.packageName, true)
        // The exemption changes before the settings result arrives, and the result makes the guide
        // read it again.
        shadowOf(activity()).receiveResult(settings, Activity.RESULT_CANCELED, null)
        // This sentence is not a substring of the not-exempt one, so the wait ends only once the
        // text has changed.
        await { shown("This app is exempt from battery optimization") }
    }

    @Test
    fun neverStopsRatePromptAndLaterPutsItOff() {
        run { setIntroductionShown(true); setOptimizationGuideShown(true) }
        await { shown("Later") }
        click("Later", then = "Alarms")
        // Later must put the next prompt more than two days ahead: 2 * 24 * 3600_000 is
        // 172,800,000 ms. An unset time counts as 0 and keeps the wait going.
        await { (userData().nextRatingPromptTimeInMillis ?: 0) > System.currentTimeMillis() + 2 * 24 * 3600_000L }
        run()
        await { shown("Alarms") }
        // Three days on, the prompt is due again.
        run { setNextRatingPromptTime(System.currentTimeMillis() - 1) }
        await { shown("Never") }
        click("Never", then = "Alarms")
        await { userData().isRatingPromptDone }
        run()
        await { shown("Alarms") }
        // Never marks the prompt done, so a new run skips it.
        assertTrue(!shown("Never"))
    }
}

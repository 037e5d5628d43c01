/*
 * Checks that Hilt's graph builds under Robolectric. It covers the application's singleton
 * component and notification channels, MainActivity's injected fields, and every listed view model
 * made through the activity's factory. MainActivity composes its NavHost only after user data
 * loads off the main thread. The test therefore polls for the NavHost while catching anything
 * thrown on the main thread.
 */
package com.renvonix.guaitime.app

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmViewModel
import com.renvonix.guaitime.features.alarm.AlarmViewModel
import com.renvonix.guaitime.features.custom_code_scanner.CustomCodeScannerViewModel
import com.renvonix.guaitime.features.disable_alarm_scanner.DisableAlarmScannerViewModel
import com.renvonix.guaitime.features.home.HomeViewModel
import com.renvonix.guaitime.features.introduction.IntroductionViewModel
import com.renvonix.guaitime.features.menu.MenuViewModel
import com.renvonix.guaitime.features.optimization.OptimizationViewModel
import com.renvonix.guaitime.features.rate.RateViewModel
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// The program's own object graph: the application's component, MainActivity's fields, Hilt's view models.
@RunWith(AndroidJUnit4::class)
class AppGraphTest {
    private val app = ApplicationProvider.getApplicationContext<QRAlarmApplication>()

    @Test
    fun applicationBuildsComponentAndChannels() {
        assertTrue(app.generatedComponent() is QRAlarmApplication_HiltComponents.SingletonC)
        // Both channels exist right after application start, before any alarm is set.
        assertNotNull(app.notificationManager.getNotificationChannel(QRAlarmApplication.ALARM_CHANNEL_ID))
        assertNotNull(app.notificationManager.getNotificationChannel(QRAlarmApplication.UPCOMING_ALARM_CHANNEL_ID))
    }

    @Test
    fun mainActivityIsInjectedAndViewModelsComeFromHilt() {
        val intent = Intent(app, MainActivity::class.java).putExtra(Destinations.ALARM_ID, 1L)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertNotNull(activity.userDataRepository)
        assertNotNull(activity.alarmsRepository)
        assertNotNull(activity.rescheduleAlarms)
        // The NavHost composes once the user data has loaded; a failing hiltViewModel() in its start
        // destination would reach the main thread's uncaught exception handler.
        var failure: Throwable? = null
        // The old handler is kept so it can be put back before any assertion, so the swap doesn't
        // reach later tests.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> failure = e }
        // NavHost registers NavControllerViewModel in the activity's store, so that key shows the
        // NavHost has composed.
        val isNavHostShown = { activity.viewModelStore.keys().any { "NavControllerViewModel" in it } }
        // At most 100 rounds, each a 10 ms sleep followed by 20 ms of looper time.
        repeat(100) { if (!isNavHostShown()) Thread.sleep(10).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
        // Extra looper time lets the start destination compose and build its view model.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertTrue(isNavHostShown())
        // Rethrown only after the handler is restored, so the test fails with the original
        // exception.
        failure?.let { throw it }
        // The activity's default factory is Hilt's, so each class must resolve from the graph; a
        // missing binding throws here.
        val provider = ViewModelProvider(activity)
        listOf<Class<out ViewModel>>(
            HomeViewModel::class.java, AddEditAlarmViewModel::class.java, AlarmViewModel::class.java,
            DisableAlarmScannerViewModel::class.java, CustomCodeScannerViewModel::class.java,
            IntroductionViewModel::class.java, MenuViewModel::class.java,
            OptimizationViewModel::class.java, RateViewModel::class.java
        ).forEach { assertTrue(it.isInstance(provider[it])) }
    }
}

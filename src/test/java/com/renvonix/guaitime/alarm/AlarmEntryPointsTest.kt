/*
 * Exercises the app's alarm entry points end to end through the injected AlarmService, whose
 * alarmsRepository and setAlarm reach the real storage and scheduling. Tests look up what was
 * scheduled in Robolectric's AlarmManager by target class and alarm id. They then replay those
 * intents by broadcast or onStartCommand, as the system would. Background work finishes through
 * the main looper, so each step waits with waitUntil before it checks.
 */
package com.renvonix.guaitime.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvonix.guaitime.alarm.activity.AlarmActivity
import com.renvonix.guaitime.alarm.receiver.PostUpcomingAlarmNotificationReceiver
import com.renvonix.guaitime.alarm.service.AlarmService
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.waitUntil
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer

// Scheduling, rescheduling, ringing and stopping, through the app's own graph (reached via AlarmService).
@RunWith(AndroidJUnit4::class)
class AlarmEntryPointsTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Created once in setUp so that its injected fields are filled; each test uses that same
     * instance for the repository and for start commands.
     */
    private val controller = Robolectric.buildService(AlarmService::class.java)
    private lateinit var service: AlarmService
    private var player: MediaPlayer? = null

    @Before
    fun setUp() {
        // Robolectric's media player needs media info for any source it is given; here each source
        // lasts 60 seconds and prepares without delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Keeps the last player created, so tests can see it playing and, after stop, released.
        ShadowMediaPlayer.setCreateListener { mediaPlayer, _ -> player = mediaPlayer }
        service = controller.create().get()
    }

    private fun alarm(id: Long) = runBlocking { service.alarmsRepository.getAlarm(id).first() }

    /**
     * Reads the intent of each scheduled PendingIntent and picks the first one for the class and
     * alarm; an intent without the id extra reads as 0.
     */
    private fun scheduledIntent(target: Class<*>, alarmId: Long): Intent? = alarmManager.scheduledAlarms
        .map { shadowOf(it.operation).savedIntent }
        .firstOrNull { it.component?.className == target.name && it.getLongExtra(QRAlarmManager.EXTRA_ALARM_ID, 0) == alarmId }


    @Test
    fun rebootSchedulesEnabledAlarmsAgain() {
        // upsertAlarm only stores the alarm; nothing is scheduled until the boot broadcast.
        val id = runBlocking { service.alarmsRepository.upsertAlarm(Alarm(alarmHourOfDay = 7, alarmMinute = 30)) }
        val disabledId = runBlocking {
            service.alarmsRepository.upsertAlarm(Alarm(alarmHourOfDay = 8, alarmMinute = 0, isAlarmEnabled = false))
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil { scheduledIntent(AlarmService::class.java, id) != null }
        // Today's 07:30 to the minute if it is still ahead, otherwise tomorrow's; a run at 09:00
        // expects 07:30 the next day.
        val next = ZonedDateTime.now().withHour(7).withMinute(30).truncatedTo(ChronoUnit.MINUTES)
            .let { if (it.isAfter(ZonedDateTime.now())) it else it.plusDays(1) }
        assertEquals(next.toInstant().toEpochMilli(), alarm(id)!!.nextAlarmTimeInMillis)
        // A disabled alarm gets no ring intent after boot.
        assertEquals(null, scheduledIntent(AlarmService::class.java, disabledId))
    }

    @Test
    fun ringsAtAlarmTimeThenStopDisablesOneTimeAlarm() {
        // Three hours ahead, so that the upcoming-alarm notice (two hours before) is scheduled too.
        val at = ZonedDateTime.now().plusHours(3)
        val id = runBlocking { service.setAlarm(Alarm(alarmHourOfDay = at.hour, alarmMinute = at.minute)).alarmId }
        // The receivers and the service are started with the intents that were scheduled.
        app.sendBroadcast(scheduledIntent(PostUpcomingAlarmNotificationReceiver::class.java, id)!!)
        val notificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notice is tagged with the alarm id as an Int.
        waitUntil { notificationManager.getNotification(QRAlarmManager.UPCOMING_ALARM_NOTIFICATION_TAG, id.toInt()) != null }

        // Started with the exact scheduled intent, as AlarmManager would deliver it.
        service.onStartCommand(scheduledIntent(AlarmService::class.java, id), 0, 1)
        // The alarm screen is reached through the foreground notification's full-screen intent,
        // not started directly.
        val alarmScreen = shadowOf(shadowOf(service).lastForegroundNotification.fullScreenIntent).savedIntent
        assertEquals(AlarmActivity::class.java.name, alarmScreen.component!!.className)
        assertFalse(Robolectric.buildActivity(AlarmActivity::class.java, alarmScreen).setup().get().isFinishing)
        waitUntil { player?.isPlaying == true }
        assertTrue(alarm(id)!!.isAlarmRunning)

        service.onStartCommand(Intent(AlarmService.ACTION_STOP_ALARM).putExtra(QRAlarmManager.EXTRA_ALARM_ID, id), 0, 2)
        // Stopping ends the service through stopSelf; the one-time alarm is then disabled and its
        // player released, which ShadowMediaPlayer reports as END.
        waitUntil { shadowOf(service).isStoppedBySelf }
        assertFalse(alarm(id)!!.isAlarmEnabled)
        assertFalse(alarm(id)!!.isAlarmRunning)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun stoppingRepeatingAlarmSetsItToNextDay() {
        // Rang one minute ago, is still running, and repeats on every day of the week.
        val rang = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES).minusMinutes(1)
        val id = runBlocking {
            service.alarmsRepository.upsertAlarm(
                Alarm(
                    alarmHourOfDay = rang.hour, alarmMinute = rang.minute, isAlarmRunning = true,
                    nextAlarmTimeInMillis = rang.toInstant().toEpochMilli(), repeatingAlarmDays = DayOfWeek.entries
                )
            )
        }
        service.onStartCommand(Intent(AlarmService.ACTION_STOP_ALARM).putExtra(QRAlarmManager.EXTRA_ALARM_ID, id), 0, 1)
        waitUntil { shadowOf(service).isStoppedBySelf }
        assertFalse(alarm(id)!!.isAlarmRunning)
        // The next ring is set one day after the ring being stopped, not one day from now, and is
        // scheduled again.
        assertEquals(rang.plusDays(1).toInstant().toEpochMilli(), alarm(id)!!.nextAlarmTimeInMillis)
        assertTrue(alarm(id)!!.isAlarmEnabled)
        assertNotNull(scheduledIntent(AlarmService::class.java, id))
    }
}

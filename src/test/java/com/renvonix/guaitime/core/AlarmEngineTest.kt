/*
 * Tests the alarm core without Hilt. Room's in-memory database, the repository over its DAO, and
 * QRAlarmManager from AlarmModule's providers are all built by hand. Use cases are called with an
 * explicit time. Every time is pinned to a future Wednesday in UTC, so day and hour arithmetic
 * gives the same result on any run day. Scheduling is read back from Robolectric's AlarmManager
 * shadow by target class and alarm id, which separates ring times from upcoming-notice times.
 */
package com.renvonix.guaitime.core

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvonix.guaitime.alarm.QRAlarmManager
import com.renvonix.guaitime.alarm.di.AlarmModule
import com.renvonix.guaitime.core.data.AlarmsRepositoryImpl
import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.domain.alarm.CanManipulateAlarm
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm
import com.renvonix.guaitime.core.domain.alarm.RescheduleAlarms
import com.renvonix.guaitime.core.domain.alarm.SetAlarm
import com.renvonix.guaitime.core.domain.alarm.SnoozeAlarm
import com.renvonix.guaitime.core.storage.database.QRAlarmDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.WEDNESDAY
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import java.util.TimeZone

/** Storage, scheduling and the alarm rules, on an in-memory database and Robolectric's AlarmManager. */
@RunWith(RobolectricTestRunner::class)
class AlarmEngineTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * In memory, so each test instance starts empty; closeDatabase releases it after each test.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, QRAlarmDatabase::class.java).build()
    private val dao = database.alarmsDao()
    private val repository = AlarmsRepositoryImpl(dao)
    private val alarmManager = AlarmModule.provideAlarmManager(context)
    private val qrAlarmManager =
        AlarmModule.provideQRAlarmManager(alarmManager, AlarmModule.provideNotificationManager(context), context)
    private val setAlarm = SetAlarm(repository, qrAlarmManager)

    // A Wednesday ahead of the real clock, which QRAlarmManager reads for the upcoming notice.
    private val wednesday = LocalDate.now(ZoneOffset.UTC).plusWeeks(1).with(TemporalAdjusters.nextOrSame(WEDNESDAY))
    /**
     * Wednesday 08:00 UTC, the clock passed to the use cases. That Wednesday lies 7 to 13 days
     * ahead: run on a Thursday, one week on is the next Thursday, and the Wednesday after that is
     * 13 days away.
     */
    private val now = at(0, 8, 0)

    init {
        // The property initializers above run first, but they fix UTC themselves; this sets the
        // default zone for any code that reads the JVM's zone, so its days match at().
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun closeDatabase() = database.close()

    private fun at(daysAfterWednesday: Long, hour: Int, minute: Int) =
        wednesday.plusDays(daysAfterWednesday).atTime(hour, minute).toInstant(ZoneOffset.UTC).toEpochMilli()

    /** Trigger times of the scheduled alarms whose intent targets the class, for the alarm. */
    private fun scheduled(alarmId: Long, className: String) = shadowOf(alarmManager).scheduledAlarms
        .filter {
            val intent = shadowOf(it.operation).savedIntent
            intent.component?.className == className && intent.getLongExtra(QRAlarmManager.EXTRA_ALARM_ID, 0) == alarmId
        }
        .map { it.triggerAtMs }

    /**
     * singleOrNull gives null both when no ring is scheduled and when there is more than one, so a
     * duplicate ring intent fails the equality checks too.
     */
    private fun ringTime(alarmId: Long) = scheduled(alarmId, SERVICE).singleOrNull()

    @Test
    fun alarmSavedThroughRepositoryReadsBackEqual() = runBlocking {
        val alarm = Alarm(
            alarmHourOfDay = 6, alarmMinute = 45, isAlarmRunning = true, nextAlarmTimeInMillis = 123,
            repeatingAlarmDays = listOf(MONDAY, FRIDAY), numberOfSnoozes = 2, snoozeDurationInMinutes = 7,
            numberOfSnoozesLeft = 1, isAlarmSnoozed = true, nextSnoozedAlarmTimeInMillis = 456,
            ringtone = Alarm.Ringtone.CUSTOM_SOUND, customRingtoneUriString = "file:///r.mp3",
            alarmVolumePercentage = 40, areVibrationsEnabled = false, isUsingCode = true, assignedCode = "QR-1",
            isOpenCodeLinkEnabled = true, isOneHourLockEnabled = true, alarmLabel = "Work",
            gentleWakeUpDurationInSeconds = 30, temporaryMuteDurationInSeconds = 15, skipAlarmUntilTimeInMillis = 789,
        )
        val id = repository.upsertAlarm(alarm)
        assertEquals(alarm.copy(alarmId = id), repository.getAlarm(id).first())
        // Repeat days are stored as one comma-joined string, in the order given.
        assertEquals("MONDAY,FRIDAY", dao.getAlarm(id).first()!!.repeatingAlarmDays)

        // Upsert with the existing id updates the row in place and returns that id; an empty day
        // list is stored as null.
        val oneTime = alarm.copy(alarmId = id, repeatingAlarmDays = emptyList(), alarmLabel = null)
        assertEquals(id, repository.upsertAlarm(oneTime))
        assertEquals(listOf(oneTime), repository.getAllAlarms().first())
        assertNull(dao.getAlarm(id).first()!!.repeatingAlarmDays)

        repository.deleteAlarm(id)
        assertNull(repository.getAlarm(id).first())
    }

    @Test
    fun setAlarmSchedulesTheNextRingTime() = runBlocking {
        // Now is Wednesday 08:00, so a 09:00 alarm rings the same day.
        val later = setAlarm(Alarm(alarmHourOfDay = 9, alarmMinute = 0), now)
        assertEquals(at(0, 9, 0), ringTime(later.alarmId))

        val tomorrow = setAlarm(Alarm(alarmHourOfDay = 7, alarmMinute = 30), now)
        assertEquals(at(1, 7, 30), tomorrow.nextAlarmTimeInMillis)
        assertEquals(at(1, 7, 30), ringTime(tomorrow.alarmId))
        // The upcoming notice is scheduled two hours before the ring, at 05:30 on Thursday.
        assertEquals(listOf(at(1, 5, 30)), scheduled(tomorrow.alarmId, RECEIVER))
        assertEquals(tomorrow, repository.getAlarm(tomorrow.alarmId).first())

        val weekdays = setAlarm(Alarm(alarmHourOfDay = 7, alarmMinute = 30, repeatingAlarmDays = listOf(MONDAY, FRIDAY)), now)
        // Repeating on Monday and Friday, counted from Wednesday: the next ring is Friday, two
        // days on.
        assertEquals(at(2, 7, 30), ringTime(weekdays.alarmId))

        // Skip-next: the Friday ring is skipped, Monday's is set; once past, the skip is dropped.
        val skipped = setAlarm(weekdays.copy(skipAlarmUntilTimeInMillis = weekdays.nextAlarmTimeInMillis), now)
        // Skipping up to Friday's ring moves the ring to Monday, five days after Wednesday.
        assertEquals(at(5, 7, 30), ringTime(weekdays.alarmId))
        val afterRinging = setAlarm(skipped, at(5, 7, 31))
        // Set again at Monday 07:31, after Monday's ring: the next ring is Friday, nine days after
        // Wednesday, and the skip time, now in the past, is cleared.
        assertEquals(at(9, 7, 30), ringTime(weekdays.alarmId))
        assertNull(afterRinging.skipAlarmUntilTimeInMillis)
    }

    @Test
    fun snoozeWhileSnoozesAreLeftAndDisable() = runBlocking {
        val snoozeAlarm = SnoozeAlarm(repository, qrAlarmManager)
        // Set one millisecond before 08:00, so the ring falls on now itself, today at 08:00.
        val alarm = setAlarm(Alarm(alarmHourOfDay = 8, alarmMinute = 0, numberOfSnoozes = 1, snoozeDurationInMinutes = 5), now - 1)

        // Snoozing at the ring adds 5 minutes and uses up the only snooze.
        assertTrue(snoozeAlarm(alarm.alarmId, now))
        assertEquals(now + 5 * 60_000, ringTime(alarm.alarmId))
        val snoozed = repository.getAlarm(alarm.alarmId).first()!!
        assertTrue(snoozed.isAlarmSnoozed)
        assertEquals(0, snoozed.numberOfSnoozesLeft)

        // With no snoozes left, snooze returns false and the ring stays where it was.
        assertFalse(snoozeAlarm(alarm.alarmId, now + 5 * 60_000))
        assertEquals(now + 5 * 60_000, ringTime(alarm.alarmId))

        DisableAlarm(repository, qrAlarmManager)(alarm.alarmId)
        // Disabling cancels the pending ring and clears the enabled, snoozed and running flags.
        assertNull(ringTime(alarm.alarmId))
        val disabled = repository.getAlarm(alarm.alarmId).first()!!
        assertFalse(disabled.isAlarmEnabled || disabled.isAlarmSnoozed || disabled.isAlarmRunning)
    }

    @Test
    fun codeAlarmWithOneHourLockIsLockedWithinItsHourOrWhileRinging() = runBlocking {
        val canManipulate = CanManipulateAlarm(repository)
        // The next ring is 30 minutes after now, inside the hour before it.
        val locked = Alarm(alarmHourOfDay = 8, alarmMinute = 30, nextAlarmTimeInMillis = at(0, 8, 30),
            isUsingCode = true, assignedCode = "c", isOneHourLockEnabled = true)
        // Each variant is stored and then checked at now, Wednesday 08:00.
        suspend fun canChange(alarm: Alarm) = canManipulate(repository.upsertAlarm(alarm), now)

        assertFalse(canChange(locked))
        // The lock covers less than a full hour: a ring exactly 60 minutes ahead can be changed.
        assertTrue(canChange(locked.copy(nextAlarmTimeInMillis = at(0, 9, 0))))
        assertTrue(canChange(locked.copy(isOneHourLockEnabled = false)))
        assertTrue(canChange(locked.copy(isAlarmEnabled = false)))
        // A running alarm is locked even without a code and with its next ring a day away.
        assertFalse(canChange(locked.copy(isUsingCode = false, nextAlarmTimeInMillis = at(1, 8, 30), isAlarmRunning = true)))
    }

    @Test
    fun rescheduleAlarmsSetsEveryEnabledAlarmAgain() = runBlocking {
        val oneTime = repository.upsertAlarm(Alarm(alarmHourOfDay = 7, alarmMinute = 30))
        // A snoozed alarm is rescheduled at its snooze time, not at its 07:00 ring.
        val snoozed = repository.upsertAlarm(
            Alarm(alarmHourOfDay = 7, alarmMinute = 0, isAlarmSnoozed = true, nextSnoozedAlarmTimeInMillis = now + 60_000),
        )
        val disabled = repository.upsertAlarm(Alarm(alarmHourOfDay = 7, alarmMinute = 0, isAlarmEnabled = false))

        // upsertAlarm scheduled nothing, so this call alone schedules the enabled alarms.
        RescheduleAlarms(repository, qrAlarmManager, setAlarm)(now)

        assertEquals(at(1, 7, 30), ringTime(oneTime))
        assertEquals(now + 60_000, ringTime(snoozed))
        assertNull(ringTime(disabled))
    }

    /**
     * Class names as strings, matched against the components of the scheduled intents.
     */
    private companion object {
        const val SERVICE = "com.renvonix.guaitime.alarm.service.AlarmService"
        const val RECEIVER = "com.renvonix.guaitime.alarm.receiver.PostUpcomingAlarmNotificationReceiver"
    }
}

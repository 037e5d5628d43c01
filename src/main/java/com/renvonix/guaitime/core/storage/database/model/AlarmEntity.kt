package com.renvonix.guaitime.core.storage.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the alarm table. repeatingAlarmDays holds DayOfWeek names joined by commas, null for a one-time alarm. */
@Entity(tableName = "alarm")
data class AlarmEntity(
    @PrimaryKey(autoGenerate = true)
    val alarmId: Long,
    val alarmHourOfDay: Int,
    val alarmMinute: Int,
    val isAlarmEnabled: Boolean,
    val isAlarmRunning: Boolean,
    val nextAlarmTimeInMillis: Long,
    val repeatingAlarmDays: String?,
    val numberOfSnoozes: Int,
    val snoozeDurationInMinutes: Int,
    val numberOfSnoozesLeft: Int,
    val isAlarmSnoozed: Boolean,
    val nextSnoozedAlarmTimeInMillis: Long?,
    val ringtone: String,
    val customRingtoneUriString: String?,
    val alarmVolumePercentage: Int,
    val areVibrationsEnabled: Boolean,
    val isUsingCode: Boolean,
    val assignedCode: String?,
    val isOpenCodeLinkEnabled: Boolean,
    val isOneHourLockEnabled: Boolean,
    val alarmLabel: String?,
    val gentleWakeUpDurationInSeconds: Int,
    val temporaryMuteDurationInSeconds: Int,
    val skipAlarmUntilTimeInMillis: Long?,
)

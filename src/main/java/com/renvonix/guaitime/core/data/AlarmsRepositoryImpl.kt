package com.renvonix.guaitime.core.data

import com.renvonix.guaitime.core.domain.alarm.Alarm
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.core.storage.database.dao.AlarmsDao
import com.renvonix.guaitime.core.storage.database.model.AlarmEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.DayOfWeek
import javax.inject.Inject

class AlarmsRepositoryImpl @Inject constructor(
    private val alarmsDao: AlarmsDao,
) : AlarmsRepository {
    override fun getAllAlarms(): Flow<List<Alarm>> = alarmsDao.getAllAlarms().map { it.map(::asAlarm) }

    override fun getAlarm(alarmId: Long): Flow<Alarm?> = alarmsDao.getAlarm(alarmId).map { it?.let(::asAlarm) }

    // The DAO answers -1 when the row existed and was updated.
    override suspend fun upsertAlarm(alarm: Alarm): Long =
        alarmsDao.upsertAlarm(asEntity(alarm)).let { if (it == -1L) alarm.alarmId else it }

    override suspend fun deleteAlarm(alarmId: Long) = alarmsDao.deleteAlarm(alarmId)

    private fun asAlarm(entity: AlarmEntity) = with(entity) {
        Alarm(
            alarmId, alarmHourOfDay, alarmMinute, isAlarmEnabled, isAlarmRunning, nextAlarmTimeInMillis,
            repeatingAlarmDays?.split(",")?.filter { it.isNotEmpty() }?.map(DayOfWeek::valueOf).orEmpty(),
            numberOfSnoozes, snoozeDurationInMinutes, numberOfSnoozesLeft, isAlarmSnoozed,
            nextSnoozedAlarmTimeInMillis, Alarm.Ringtone.valueOf(ringtone), customRingtoneUriString,
            alarmVolumePercentage, areVibrationsEnabled, isUsingCode, assignedCode, isOpenCodeLinkEnabled,
            isOneHourLockEnabled, alarmLabel, gentleWakeUpDurationInSeconds, temporaryMuteDurationInSeconds,
            skipAlarmUntilTimeInMillis,
        )
    }

    private fun asEntity(alarm: Alarm) = with(alarm) {
        AlarmEntity(
            alarmId, alarmHourOfDay, alarmMinute, isAlarmEnabled, isAlarmRunning, nextAlarmTimeInMillis,
            repeatingAlarmDays.takeIf { it.isNotEmpty() }?.joinToString(",") { it.name },
            numberOfSnoozes, snoozeDurationInMinutes, numberOfSnoozesLeft, isAlarmSnoozed,
            nextSnoozedAlarmTimeInMillis, ringtone.name, customRingtoneUriString, alarmVolumePercentage,
            areVibrationsEnabled, isUsingCode, assignedCode, isOpenCodeLinkEnabled, isOneHourLockEnabled,
            alarmLabel, gentleWakeUpDurationInSeconds, temporaryMuteDurationInSeconds, skipAlarmUntilTimeInMillis,
        )
    }
}

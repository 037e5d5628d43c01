package com.renvonix.guaitime.core.domain.alarm

import kotlinx.coroutines.flow.Flow

interface AlarmsRepository {
    fun getAllAlarms(): Flow<List<Alarm>>

    /** Emits null when no alarm has this id. */
    fun getAlarm(alarmId: Long): Flow<Alarm?>

    /** Inserts (alarmId 0 gets a new id) or replaces; returns the alarm's id. */
    suspend fun upsertAlarm(alarm: Alarm): Long

    suspend fun deleteAlarm(alarmId: Long)
}

/*
 * Reads and writes rows of the alarm table: both queries return flows that emit again when the
 * table changes, while upsert and delete suspend until they finish.
 */
package com.renvonix.guaitime.core.storage.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.renvonix.guaitime.core.storage.database.model.AlarmEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AlarmsDao {
    @Upsert
    suspend fun upsertAlarm(alarmEntity: AlarmEntity): Long

    @Query("SELECT * FROM alarm")
    fun getAllAlarms(): Flow<List<AlarmEntity>>

    @Query("SELECT * FROM alarm WHERE alarmId = :alarmId")
    fun getAlarm(alarmId: Long): Flow<AlarmEntity?>

    @Query("DELETE FROM alarm WHERE alarmId = :alarmId")
    suspend fun deleteAlarm(alarmId: Long)
}

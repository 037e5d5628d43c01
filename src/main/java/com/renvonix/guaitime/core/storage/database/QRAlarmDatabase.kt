/*
 * Declares the Room database holding only the alarm table at schema version 1, exports no schema
 * file and hands out the alarm DAO.
 */
package com.renvonix.guaitime.core.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.renvonix.guaitime.core.storage.database.dao.AlarmsDao
import com.renvonix.guaitime.core.storage.database.model.AlarmEntity

@Database(entities = [AlarmEntity::class], version = 1, exportSchema = false)
abstract class QRAlarmDatabase : RoomDatabase() {
    abstract fun alarmsDao(): AlarmsDao
}

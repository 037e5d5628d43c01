/*
 * Implements the alarm database for Room: it creates and drops the alarm table, checks an existing
 * file against the entity's columns, registers the table for change tracking and builds the DAO
 * once. Room calls createAllTables on a new file, the pre- and post-migrate hooks and
 * onValidateSchema around schema changes, and onOpen each time the database opens. The CREATE
 * statement, the validation column list and AlarmEntity must describe the same table, and the
 * version and identity string travel together with them.
 */
package com.renvonix.guaitime.core.storage.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.renvonix.guaitime.core.storage.database.dao.AlarmsDao
import com.renvonix.guaitime.core.storage.database.dao.AlarmsDao_Impl
import kotlin.reflect.KClass

/**
 * Written by hand in the shape of Room 2.7's generated database: Room.databaseBuilder finds it by
 * name, opens the schema through the open delegate and checks the alarm table against the entity.
 */
@Suppress("ktlint:standard:filename", "ktlint:standard:max-line-length", "ClassName")
public class QRAlarmDatabase_Impl : QRAlarmDatabase() {
  /**
   * Lazy, so the DAO is built on the first alarmsDao() call and the same instance is shared by
   * every later caller.
   */
  private val _alarmsDao: Lazy<AlarmsDao> = lazy {
    AlarmsDao_Impl(this)
  }

  /**
   * Room asks for this when it opens the database; the delegate carries version 1 and the identity
   * string that room_master_table must hold.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The second and third arguments are the current and legacy identity strings; both are the
    // value createAllTables writes below, and Room refuses to open a file whose stored string
    // matches neither.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "eb78e7248fd7fe5b53c85cd5bbfcbb06", "eb78e7248fd7fe5b53c85cd5bbfcbb06") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Columns mirror AlarmEntity: Booleans are stored as INTEGER 0 or 1, the ringtone and the
        // comma-joined days are TEXT, and only the Kotlin-nullable fields lack NOT NULL.
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted alarm, so a stale id never
        // points at a newer alarm.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarmHourOfDay` INTEGER NOT NULL, `alarmMinute` INTEGER NOT NULL, `isAlarmEnabled` INTEGER NOT NULL, `isAlarmRunning` INTEGER NOT NULL, `nextAlarmTimeInMillis` INTEGER NOT NULL, `repeatingAlarmDays` TEXT, `numberOfSnoozes` INTEGER NOT NULL, `snoozeDurationInMinutes` INTEGER NOT NULL, `numberOfSnoozesLeft` INTEGER NOT NULL, `isAlarmSnoozed` INTEGER NOT NULL, `nextSnoozedAlarmTimeInMillis` INTEGER, `ringtone` TEXT NOT NULL, `customRingtoneUriString` TEXT, `alarmVolumePercentage` INTEGER NOT NULL, `areVibrationsEnabled` INTEGER NOT NULL, `isUsingCode` INTEGER NOT NULL, `assignedCode` TEXT, `isOpenCodeLinkEnabled` INTEGER NOT NULL, `isOneHourLockEnabled` INTEGER NOT NULL, `alarmLabel` TEXT, `gentleWakeUpDurationInSeconds` INTEGER NOT NULL, `temporaryMuteDurationInSeconds` INTEGER NOT NULL, `skipAlarmUntilTimeInMillis` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE keeps a single row with id 42, so running this again rewrites the identity
        // instead of failing on the key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb78e7248fd7fe5b53c85cd5bbfcbb06')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the alarm table; room_master_table stays and is rewritten when
        // createAllTables runs again.
        connection.execSQL("DROP TABLE IF EXISTS `alarm`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection; the DAO's Flow queries rely on it to emit
        // again after a write.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Room clears full-text-search sync triggers before a migration; this schema declares no
        // FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected shape of the alarm table and compares it with the shape read from the
      // file; a difference in any column's name, type, NOT NULL flag or primary-key position fails
      // the open, with both shapes in the message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAlarm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, declared type, NOT NULL, primary-key position (1 for alarmId as the
        // only key column, 0 for every other column), default value and where the definition came
        // from.
        _columnsAlarm.put("alarmId", TableInfo.Column("alarmId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("alarmHourOfDay", TableInfo.Column("alarmHourOfDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("alarmMinute", TableInfo.Column("alarmMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("isAlarmEnabled", TableInfo.Column("isAlarmEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("isAlarmRunning", TableInfo.Column("isAlarmRunning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("nextAlarmTimeInMillis", TableInfo.Column("nextAlarmTimeInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Nullable columns pass false for NOT NULL, matching the CREATE statement above.
        _columnsAlarm.put("repeatingAlarmDays", TableInfo.Column("repeatingAlarmDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("numberOfSnoozes", TableInfo.Column("numberOfSnoozes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("snoozeDurationInMinutes", TableInfo.Column("snoozeDurationInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("numberOfSnoozesLeft", TableInfo.Column("numberOfSnoozesLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("isAlarmSnoozed", TableInfo.Column("isAlarmSnoozed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("nextSnoozedAlarmTimeInMillis", TableInfo.Column("nextSnoozedAlarmTimeInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("ringtone", TableInfo.Column("ringtone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("customRingtoneUriString", TableInfo.Column("customRingtoneUriString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("alarmVolumePercentage", TableInfo.Column("alarmVolumePercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("areVibrationsEnabled", TableInfo.Column("areVibrationsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("isUsingCode", TableInfo.Column("isUsingCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("assignedCode", TableInfo.Column("assignedCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("isOpenCodeLinkEnabled", TableInfo.Column("isOpenCodeLinkEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("isOneHourLockEnabled", TableInfo.Column("isOneHourLockEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("alarmLabel", TableInfo.Column("alarmLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("gentleWakeUpDurationInSeconds", TableInfo.Column("gentleWakeUpDurationInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("temporaryMuteDurationInSeconds", TableInfo.Column("temporaryMuteDurationInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarm.put("skipAlarmUntilTimeInMillis", TableInfo.Column("skipAlarmUntilTimeInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlarm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAlarm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAlarm: TableInfo = TableInfo("alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm)
        // Reads the alarm table as it exists in the opened file, to compare against the expected
        // shape.
        val _existingAlarm: TableInfo = read(connection, "alarm")
        if (!_infoAlarm.equals(_existingAlarm)) {
          return RoomOpenDelegate.ValidationResult(false, "alarm(com.renvonix.guaitime.core.storage.database.model.AlarmEntity).\n Expected:\n" + _infoAlarm + "\n Found:\n" + _existingAlarm)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Registers alarm as the only observed table; with no shadow or view tables, only a write to
   * alarm re-triggers the DAO's flows.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarm")
  }

  public override fun clearAllTables() {
    // Deletes every row of the alarm table without dropping it; false tells Room there are no
    // foreign keys to handle.
    super.performClear(false, "alarm")
  }

  /**
   * Lists the type converter classes each DAO needs, taken from the DAO implementation itself.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AlarmsDao::class, AlarmsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Version 1 has no auto-migrations, so this set and the migration list below stay empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same DAO held by the lazy field.
   */
  public override fun alarmsDao(): AlarmsDao = _alarmsDao.value
}

/*
 * Stores and reads rows of the `alarm` table for the AlarmsDao interface. Each AlarmEntity becomes
 * 24 bound columns and is rebuilt from them on read. upsertAlarm and deleteAlarm are the write
 * paths; each runs inside a suspending write transaction on the shared RoomDatabase. upsertAlarm
 * first tries an INSERT and falls back to an UPDATE keyed on alarmId. getAllAlarms and getAlarm
 * return Flows that run their query again whenever the `alarm` table is reported as changed. The
 * insert binder, the update binder and both readers must agree on each column: booleans as 1/0,
 * nullable fields as SQL NULL, and Int fields widened to Long on write and narrowed back on read.
 */
package com.renvonix.guaitime.core.storage.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.renvonix.guaitime.core.storage.database.model.AlarmEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Suppresses lint for the underscore class name, the long SQL string lines and the unused lambda
 * parameters.
 */
@Suppress("ktlint:standard:filename", "ktlint:standard:max-line-length", "UNUSED_ANONYMOUS_PARAMETER")
internal class AlarmsDao_Impl(
  __db: RoomDatabase,
) : AlarmsDao {
  /**
   * Database that every statement here runs against. It supplies the connections used by
   * performSuspending and the table invalidation that the Flows from createFlow react to.
   */
  private val __db: RoomDatabase

  /**
   * Holds one insert adapter and one update adapter for AlarmEntity. It is built once in init and
   * reused by every upsertAlarm call, so the SQL strings are created once per DAO instance.
   */
  private val __upsertAdapterOfAlarmEntity: EntityUpsertAdapter<AlarmEntity>

  /**
   * Both fields are assigned here, so the upsert adapter exists before any DAO method can be
   * called.
   */
  init {
    this.__db = __db
    // Pairs the INSERT with the UPDATE. Room's upsert adapter runs the insert first and runs the
    // update for the same entity only when the insert fails on a uniqueness conflict.
    this.__upsertAdapterOfAlarmEntity =
        EntityUpsertAdapter<AlarmEntity>(
            object : EntityInsertAdapter<AlarmEntity>() {
              // nullif(?, 0) turns an alarmId of 0 into NULL, so an entity with id 0 lets the
              // table pick the key instead of storing 0. An entity with id 7 is inserted as 7; if
              // 7 already exists, the insert conflicts and the update adapter takes over. The
              // column list and the 24 placeholders must keep the same order as the bind calls
              // below.
              protected override fun createQuery(): String =
                  "INSERT INTO `alarm` (`alarmId`,`alarmHourOfDay`,`alarmMinute`,`isAlarmEnabled`,`isAlarmRunning`,`nextAlarmTimeInMillis`,`repeatingAlarmDays`,`numberOfSnoozes`,`snoozeDurationInMinutes`,`numberOfSnoozesLeft`,`isAlarmSnoozed`,`nextSnoozedAlarmTimeInMillis`,`ringtone`,`customRingtoneUriString`,`alarmVolumePercentage`,`areVibrationsEnabled`,`isUsingCode`,`assignedCode`,`isOpenCodeLinkEnabled`,`isOneHourLockEnabled`,`alarmLabel`,`gentleWakeUpDurationInSeconds`,`temporaryMuteDurationInSeconds`,`skipAlarmUntilTimeInMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

              // Binds the 24 INSERT parameters by 1-based position. Adding or reordering a column
              // means changing this SQL string, this method, the UPDATE string, its binder and
              // both readers together.
              protected override fun bind(statement: SQLiteStatement, entity: AlarmEntity) {
                // The raw alarmId is bound here; the nullif in the SQL, not this code, maps 0 to
                // NULL.
                statement.bindLong(1, entity.alarmId)
                statement.bindLong(2, entity.alarmHourOfDay.toLong())
                statement.bindLong(3, entity.alarmMinute.toLong())
                // Booleans are stored as 1 or 0, and the readers below treat any nonzero value as
                // true.
                val _tmp: Int = if (entity.isAlarmEnabled) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                val _tmp_1: Int = if (entity.isAlarmRunning) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                // Time values are already Long, so they are bound without conversion.
                statement.bindLong(6, entity.nextAlarmTimeInMillis)
                // Nullable fields are copied into a local before the null check so the smart cast
                // holds. A null value is bound as SQL NULL, which the readers turn back into null
                // through isNull.
                val _tmpRepeatingAlarmDays: String? = entity.repeatingAlarmDays
                if (_tmpRepeatingAlarmDays == null) {
                  statement.bindNull(7)
                } else {
                  statement.bindText(7, _tmpRepeatingAlarmDays)
                }
                // Int fields are widened to Long because the statement binds integers only as
                // 64-bit values.
                statement.bindLong(8, entity.numberOfSnoozes.toLong())
                statement.bindLong(9, entity.snoozeDurationInMinutes.toLong())
                statement.bindLong(10, entity.numberOfSnoozesLeft.toLong())
                val _tmp_2: Int = if (entity.isAlarmSnoozed) 1 else 0
                statement.bindLong(11, _tmp_2.toLong())
                // Only null becomes NULL here; a stored time of 0 stays 0, so a reader can tell
                // "no snoozed time" from a zero time.
                val _tmpNextSnoozedAlarmTimeInMillis: Long? = entity.nextSnoozedAlarmTimeInMillis
                if (_tmpNextSnoozedAlarmTimeInMillis == null) {
                  statement.bindNull(12)
                } else {
                  statement.bindLong(12, _tmpNextSnoozedAlarmTimeInMillis)
                }
                // ringtone is non-null in the entity, so it is bound directly with no NULL branch.
                statement.bindText(13, entity.ringtone)
                val _tmpCustomRingtoneUriString: String? = entity.customRingtoneUriString
                if (_tmpCustomRingtoneUriString == null) {
                  statement.bindNull(14)
                } else {
                  statement.bindText(14, _tmpCustomRingtoneUriString)
                }
                // The volume is bound as given; no range check on the percentage happens in this
                // code.
                statement.bindLong(15, entity.alarmVolumePercentage.toLong())
                val _tmp_3: Int = if (entity.areVibrationsEnabled) 1 else 0
                statement.bindLong(16, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.isUsingCode) 1 else 0
                statement.bindLong(17, _tmp_4.toLong())
                val _tmpAssignedCode: String? = entity.assignedCode
                if (_tmpAssignedCode == null) {
                  statement.bindNull(18)
                } else {
                  statement.bindText(18, _tmpAssignedCode)
                }
                val _tmp_5: Int = if (entity.isOpenCodeLinkEnabled) 1 else 0
                statement.bindLong(19, _tmp_5.toLong())
                val _tmp_6: Int = if (entity.isOneHourLockEnabled) 1 else 0
                statement.bindLong(20, _tmp_6.toLong())
                val _tmpAlarmLabel: String? = entity.alarmLabel
                if (_tmpAlarmLabel == null) {
                  statement.bindNull(21)
                } else {
                  statement.bindText(21, _tmpAlarmLabel)
                }
                // Both duration fields are non-null Ints and are always written as numbers, never
                // as NULL.
                statement.bindLong(22, entity.gentleWakeUpDurationInSeconds.toLong())
                statement.bindLong(23, entity.temporaryMuteDurationInSeconds.toLong())
                val _tmpSkipAlarmUntilTimeInMillis: Long? = entity.skipAlarmUntilTimeInMillis
                if (_tmpSkipAlarmUntilTimeInMillis == null) {
                  statement.bindNull(24)
                } else {
                  statement.bindLong(24, _tmpSkipAlarmUntilTimeInMillis)
                }
              }
            },
            object : EntityDeleteOrUpdateAdapter<AlarmEntity>() {
              // Sets every column, including alarmId to its own value, on the row whose alarmId
              // matches. If no row matches, the statement changes nothing and raises no error.
              protected override fun createQuery(): String =
                  "UPDATE `alarm` SET `alarmId` = ?,`alarmHourOfDay` = ?,`alarmMinute` = ?,`isAlarmEnabled` = ?,`isAlarmRunning` = ?,`nextAlarmTimeInMillis` = ?,`repeatingAlarmDays` = ?,`numberOfSnoozes` = ?,`snoozeDurationInMinutes` = ?,`numberOfSnoozesLeft` = ?,`isAlarmSnoozed` = ?,`nextSnoozedAlarmTimeInMillis` = ?,`ringtone` = ?,`customRingtoneUriString` = ?,`alarmVolumePercentage` = ?,`areVibrationsEnabled` = ?,`isUsingCode` = ?,`assignedCode` = ?,`isOpenCodeLinkEnabled` = ?,`isOneHourLockEnabled` = ?,`alarmLabel` = ?,`gentleWakeUpDurationInSeconds` = ?,`temporaryMuteDurationInSeconds` = ?,`skipAlarmUntilTimeInMillis` = ? WHERE `alarmId` = ?"

              // Binds parameters 1 to 24 in the same order as the insert binder, plus a 25th for
              // the WHERE clause.
              protected override fun bind(statement: SQLiteStatement, entity: AlarmEntity) {
                // Unlike the insert, alarmId is bound as is with no nullif. On this path an id of
                // 0 only matches a row whose key is actually 0.
                statement.bindLong(1, entity.alarmId)
                statement.bindLong(2, entity.alarmHourOfDay.toLong())
                statement.bindLong(3, entity.alarmMinute.toLong())
                val _tmp: Int = if (entity.isAlarmEnabled) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                val _tmp_1: Int = if (entity.isAlarmRunning) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                statement.bindLong(6, entity.nextAlarmTimeInMillis)
                val _tmpRepeatingAlarmDays: String? = entity.repeatingAlarmDays
                if (_tmpRepeatingAlarmDays == null) {
                  statement.bindNull(7)
                } else {
                  statement.bindText(7, _tmpRepeatingAlarmDays)
                }
                statement.bindLong(8, entity.numberOfSnoozes.toLong())
                statement.bindLong(9, entity.snoozeDurationInMinutes.toLong())
                statement.bindLong(10, entity.numberOfSnoozesLeft.toLong())
                val _tmp_2: Int = if (entity.isAlarmSnoozed) 1 else 0
                statement.bindLong(11, _tmp_2.toLong())
                val _tmpNextSnoozedAlarmTimeInMillis: Long? = entity.nextSnoozedAlarmTimeInMillis
                if (_tmpNextSnoozedAlarmTimeInMillis == null) {
                  statement.bindNull(12)
                } else {
                  statement.bindLong(12, _tmpNextSnoozedAlarmTimeInMillis)
                }
                statement.bindText(13, entity.ringtone)
                val _tmpCustomRingtoneUriString: String? = entity.customRingtoneUriString
                if (_tmpCustomRingtoneUriString == null) {
                  statement.bindNull(14)
                } else {
                  statement.bindText(14, _tmpCustomRingtoneUriString)
                }
                statement.bindLong(15, entity.alarmVolumePercentage.toLong())
                val _tmp_3: Int = if (entity.areVibrationsEnabled) 1 else 0
                statement.bindLong(16, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.isUsingCode) 1 else 0
                statement.bindLong(17, _tmp_4.toLong())
                val _tmpAssignedCode: String? = entity.assignedCode
                if (_tmpAssignedCode == null) {
                  statement.bindNull(18)
                } else {
                  statement.bindText(18, _tmpAssignedCode)
                }
                val _tmp_5: Int = if (entity.isOpenCodeLinkEnabled) 1 else 0
                statement.bindLong(19, _tmp_5.toLong())
                val _tmp_6: Int = if (entity.isOneHourLockEnabled) 1 else 0
                statement.bindLong(20, _tmp_6.toLong())
                val _tmpAlarmLabel: String? = entity.alarmLabel
                if (_tmpAlarmLabel == null) {
                  statement.bindNull(21)
                } else {
                  statement.bindText(21, _tmpAlarmLabel)
                }
                // Positions 22 to 24 must match the SET order in the UPDATE string above, which
                // mirrors the INSERT column order.
                statement.bindLong(22, entity.gentleWakeUpDurationInSeconds.toLong())
                statement.bindLong(23, entity.temporaryMuteDurationInSeconds.toLong())
                val _tmpSkipAlarmUntilTimeInMillis: Long? = entity.skipAlarmUntilTimeInMillis
                if (_tmpSkipAlarmUntilTimeInMillis == null) {
                  statement.bindNull(24)
                } else {
                  statement.bindLong(24, _tmpSkipAlarmUntilTimeInMillis)
                }
                // Parameter 25 is the WHERE key and reuses entity.alarmId. The SET value and the
                // match value are therefore equal, so an update never moves a row to a different
                // id.
                statement.bindLong(25, entity.alarmId)
              }
            },
        )
  }

  /**
   * Runs the upsert on a connection that is not read-only, inside a transaction, and suspends the
   * caller until it commits. The Long comes from upsertAndReturnId: the inserted row id when the
   * insert path ran, or -1 from Room's adapter when the update path ran instead.
   */
  public override suspend fun upsertAlarm(alarmEntity: AlarmEntity): Long =
      performSuspending(__db, false, true) { _connection ->
        val _result: Long =
            __upsertAdapterOfAlarmEntity.upsertAndReturnId(_connection, alarmEntity)
        // The last expression of the lambda is the value that performSuspending returns to the
        // caller.
        _result
      }

  /**
   * Emits the full list of alarms and emits again each time the `alarm` table is invalidated, for
   * example by upsertAlarm or deleteAlarm. The query runs when the Flow is collected, not when
   * this method is called.
   */
  public override fun getAllAlarms(): Flow<List<AlarmEntity>> {
    // There is no ORDER BY, so callers must not rely on the order of the emitted list.
    val _sql: String = "SELECT * FROM alarm"
    // The false means the query is not wrapped in a transaction. The table name array is the set
    // of tables whose changes make the Flow query again.
    return createFlow(__db, false, arrayOf("alarm"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement even when a column lookup or a read throws,
      // so each emission releases its statement.
      try {
        // Columns are found by name rather than position because SELECT * returns them in table
        // order. A missing column throws here, before any row is read.
        val _columnIndexOfAlarmId: Int = getColumnIndexOrThrow(_stmt, "alarmId")
        val _columnIndexOfAlarmHourOfDay: Int = getColumnIndexOrThrow(_stmt, "alarmHourOfDay")
        val _columnIndexOfAlarmMinute: Int = getColumnIndexOrThrow(_stmt, "alarmMinute")
        val _columnIndexOfIsAlarmEnabled: Int = getColumnIndexOrThrow(_stmt, "isAlarmEnabled")
        val _columnIndexOfIsAlarmRunning: Int = getColumnIndexOrThrow(_stmt, "isAlarmRunning")
        // Every column of AlarmEntity must appear in this lookup list; the read loop below uses
        // these indices for each row.
        val _columnIndexOfNextAlarmTimeInMillis: Int =
            getColumnIndexOrThrow(_stmt, "nextAlarmTimeInMillis")
        val _columnIndexOfRepeatingAlarmDays: Int =
            getColumnIndexOrThrow(_stmt, "repeatingAlarmDays")
        val _columnIndexOfNumberOfSnoozes: Int = getColumnIndexOrThrow(_stmt, "numberOfSnoozes")
        val _columnIndexOfSnoozeDurationInMinutes: Int =
            getColumnIndexOrThrow(_stmt, "snoozeDurationInMinutes")
        val _columnIndexOfNumberOfSnoozesLeft: Int =
            getColumnIndexOrThrow(_stmt, "numberOfSnoozesLeft")
        val _columnIndexOfIsAlarmSnoozed: Int = getColumnIndexOrThrow(_stmt, "isAlarmSnoozed")
        val _columnIndexOfNextSnoozedAlarmTimeInMillis: Int =
            getColumnIndexOrThrow(_stmt, "nextSnoozedAlarmTimeInMillis")
        val _columnIndexOfRingtone: Int = getColumnIndexOrThrow(_stmt, "ringtone")
        val _columnIndexOfCustomRingtoneUriString: Int =
            getColumnIndexOrThrow(_stmt, "customRingtoneUriString")
        val _columnIndexOfAlarmVolumePercentage: Int =
            getColumnIndexOrThrow(_stmt, "alarmVolumePercentage")
        val _columnIndexOfAreVibrationsEnabled: Int =
            getColumnIndexOrThrow(_stmt, "areVibrationsEnabled")
        val _columnIndexOfIsUsingCode: Int = getColumnIndexOrThrow(_stmt, "isUsingCode")
        val _columnIndexOfAssignedCode: Int = getColumnIndexOrThrow(_stmt, "assignedCode")
        val _columnIndexOfIsOpenCodeLinkEnabled: Int =
            getColumnIndexOrThrow(_stmt, "isOpenCodeLinkEnabled")
        val _columnIndexOfIsOneHourLockEnabled: Int =
            getColumnIndexOrThrow(_stmt, "isOneHourLockEnabled")
        val _columnIndexOfAlarmLabel: Int = getColumnIndexOrThrow(_stmt, "alarmLabel")
        val _columnIndexOfGentleWakeUpDurationInSeconds: Int =
            getColumnIndexOrThrow(_stmt, "gentleWakeUpDurationInSeconds")
        val _columnIndexOfTemporaryMuteDurationInSeconds: Int =
            getColumnIndexOrThrow(_stmt, "temporaryMuteDurationInSeconds")
        val _columnIndexOfSkipAlarmUntilTimeInMillis: Int =
            getColumnIndexOrThrow(_stmt, "skipAlarmUntilTimeInMillis")
        // An empty table gives an empty list, not null.
        val _result: MutableList<AlarmEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: AlarmEntity
          val _tmpAlarmId: Long
          _tmpAlarmId = _stmt.getLong(_columnIndexOfAlarmId)
          val _tmpAlarmHourOfDay: Int
          // Int columns are read as Long and narrowed with toInt(), which keeps only the low 32
          // bits if a stored value is outside the Int range.
          _tmpAlarmHourOfDay = _stmt.getLong(_columnIndexOfAlarmHourOfDay).toInt()
          val _tmpAlarmMinute: Int
          _tmpAlarmMinute = _stmt.getLong(_columnIndexOfAlarmMinute).toInt()
          val _tmpIsAlarmEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAlarmEnabled).toInt()
          // Any nonzero stored value maps to true. For example, 1 written by the binders reads
          // back as true and 0 reads back as false.
          _tmpIsAlarmEnabled = _tmp != 0
          val _tmpIsAlarmRunning: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAlarmRunning).toInt()
          _tmpIsAlarmRunning = _tmp_1 != 0
          val _tmpNextAlarmTimeInMillis: Long
          // Read with getLong directly, so the full 64-bit time is kept with no narrowing.
          _tmpNextAlarmTimeInMillis = _stmt.getLong(_columnIndexOfNextAlarmTimeInMillis)
          // Nullable columns are checked with isNull first, so SQL NULL becomes Kotlin null rather
          // than a default text or number.
          val _tmpRepeatingAlarmDays: String?
          if (_stmt.isNull(_columnIndexOfRepeatingAlarmDays)) {
            _tmpRepeatingAlarmDays = null
          } else {
            _tmpRepeatingAlarmDays = _stmt.getText(_columnIndexOfRepeatingAlarmDays)
          }
          val _tmpNumberOfSnoozes: Int
          _tmpNumberOfSnoozes = _stmt.getLong(_columnIndexOfNumberOfSnoozes).toInt()
          val _tmpSnoozeDurationInMinutes: Int
          _tmpSnoozeDurationInMinutes =
              _stmt.getLong(_columnIndexOfSnoozeDurationInMinutes).toInt()
          val _tmpNumberOfSnoozesLeft: Int
          _tmpNumberOfSnoozesLeft = _stmt.getLong(_columnIndexOfNumberOfSnoozesLeft).toInt()
          val _tmpIsAlarmSnoozed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsAlarmSnoozed).toInt()
          _tmpIsAlarmSnoozed = _tmp_2 != 0
          val _tmpNextSnoozedAlarmTimeInMillis: Long?
          if (_stmt.isNull(_columnIndexOfNextSnoozedAlarmTimeInMillis)) {
            _tmpNextSnoozedAlarmTimeInMillis = null
          } else {
            _tmpNextSnoozedAlarmTimeInMillis =
                _stmt.getLong(_columnIndexOfNextSnoozedAlarmTimeInMillis)
          }
          val _tmpRingtone: String
          // ringtone is read without an isNull check because the entity field is non-null, and
          // both binders above always write text to this column.
          _tmpRingtone = _stmt.getText(_columnIndexOfRingtone)
          val _tmpCustomRingtoneUriString: String?
          if (_stmt.isNull(_columnIndexOfCustomRingtoneUriString)) {
            _tmpCustomRingtoneUriString = null
          } else {
            _tmpCustomRingtoneUriString = _stmt.getText(_columnIndexOfCustomRingtoneUriString)
          }
          val _tmpAlarmVolumePercentage: Int
          _tmpAlarmVolumePercentage = _stmt.getLong(_columnIndexOfAlarmVolumePercentage).toInt()
          val _tmpAreVibrationsEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfAreVibrationsEnabled).toInt()
          _tmpAreVibrationsEnabled = _tmp_3 != 0
          val _tmpIsUsingCode: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsUsingCode).toInt()
          _tmpIsUsingCode = _tmp_4 != 0
          val _tmpAssignedCode: String?
          if (_stmt.isNull(_columnIndexOfAssignedCode)) {
            _tmpAssignedCode = null
          } else {
            _tmpAssignedCode = _stmt.getText(_columnIndexOfAssignedCode)
          }
          val _tmpIsOpenCodeLinkEnabled: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsOpenCodeLinkEnabled).toInt()
          _tmpIsOpenCodeLinkEnabled = _tmp_5 != 0
          val _tmpIsOneHourLockEnabled: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsOneHourLockEnabled).toInt()
          _tmpIsOneHourLockEnabled = _tmp_6 != 0
          val _tmpAlarmLabel: String?
          if (_stmt.isNull(_columnIndexOfAlarmLabel)) {
            _tmpAlarmLabel = null
          } else {
            _tmpAlarmLabel = _stmt.getText(_columnIndexOfAlarmLabel)
          }
          val _tmpGentleWakeUpDurationInSeconds: Int
          _tmpGentleWakeUpDurationInSeconds =
              _stmt.getLong(_columnIndexOfGentleWakeUpDurationInSeconds).toInt()
          val _tmpTemporaryMuteDurationInSeconds: Int
          _tmpTemporaryMuteDurationInSeconds =
              _stmt.getLong(_columnIndexOfTemporaryMuteDurationInSeconds).toInt()
          val _tmpSkipAlarmUntilTimeInMillis: Long?
          if (_stmt.isNull(_columnIndexOfSkipAlarmUntilTimeInMillis)) {
            _tmpSkipAlarmUntilTimeInMillis = null
          } else {
            // Same null handling as the other nullable times: NULL gives null, and any stored
            // number, including 0, is kept.
            _tmpSkipAlarmUntilTimeInMillis = _stmt.getLong(_columnIndexOfSkipAlarmUntilTimeInMillis)
          }
          // The constructor arguments are positional. Their order must follow the parameter order
          // of AlarmEntity, which here happens to match the column order.
          _item =
              AlarmEntity(_tmpAlarmId, _tmpAlarmHourOfDay, _tmpAlarmMinute, _tmpIsAlarmEnabled,
                  _tmpIsAlarmRunning, _tmpNextAlarmTimeInMillis, _tmpRepeatingAlarmDays,
                  _tmpNumberOfSnoozes, _tmpSnoozeDurationInMinutes, _tmpNumberOfSnoozesLeft,
                  _tmpIsAlarmSnoozed, _tmpNextSnoozedAlarmTimeInMillis, _tmpRingtone,
                  _tmpCustomRingtoneUriString, _tmpAlarmVolumePercentage, _tmpAreVibrationsEnabled,
                  _tmpIsUsingCode, _tmpAssignedCode, _tmpIsOpenCodeLinkEnabled,
                  _tmpIsOneHourLockEnabled, _tmpAlarmLabel, _tmpGentleWakeUpDurationInSeconds,
                  _tmpTemporaryMuteDurationInSeconds, _tmpSkipAlarmUntilTimeInMillis)
          _result.add(_item)
        }
        // This list is the value emitted for this run of the query.
        _result
      } finally {
        // Closes the statement after each run; the next emission prepares a fresh one.
        _stmt.close()
      }
    })
  }

  /**
   * Emits the alarm with this id, or null when no row has it. It emits again after each change to
   * the `alarm` table, including unrelated rows; after this alarm is deleted, the next emission is
   * null.
   */
  public override fun getAlarm(alarmId: Long): Flow<AlarmEntity?> {
    // alarmId is passed as a bound parameter, not spliced into the SQL text.
    val _sql: String = "SELECT * FROM alarm WHERE alarmId = ?"
    // Watches the whole `alarm` table, so an upsert of any alarm makes this Flow query again, not
    // only a change to this id.
    return createFlow(__db, false, arrayOf("alarm"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter indices start at 1, as SQLite positions do.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, alarmId)
        // Lookups happen after binding and before step(), as in getAllAlarms, so a schema mismatch
        // throws before any row is read.
        val _columnIndexOfAlarmId: Int = getColumnIndexOrThrow(_stmt, "alarmId")
        val _columnIndexOfAlarmHourOfDay: Int = getColumnIndexOrThrow(_stmt, "alarmHourOfDay")
        val _columnIndexOfAlarmMinute: Int = getColumnIndexOrThrow(_stmt, "alarmMinute")
        val _columnIndexOfIsAlarmEnabled: Int = getColumnIndexOrThrow(_stmt, "isAlarmEnabled")
        val _columnIndexOfIsAlarmRunning: Int = getColumnIndexOrThrow(_stmt, "isAlarmRunning")
        val _columnIndexOfNextAlarmTimeInMillis: Int =
            getColumnIndexOrThrow(_stmt, "nextAlarmTimeInMillis")
        val _columnIndexOfRepeatingAlarmDays: Int =
            getColumnIndexOrThrow(_stmt, "repeatingAlarmDays")
        val _columnIndexOfNumberOfSnoozes: Int = getColumnIndexOrThrow(_stmt, "numberOfSnoozes")
        val _columnIndexOfSnoozeDurationInMinutes: Int =
            getColumnIndexOrThrow(_stmt, "snoozeDurationInMinutes")
        val _columnIndexOfNumberOfSnoozesLeft: Int =
            getColumnIndexOrThrow(_stmt, "numberOfSnoozesLeft")
        val _columnIndexOfIsAlarmSnoozed: Int = getColumnIndexOrThrow(_stmt, "isAlarmSnoozed")
        val _columnIndexOfNextSnoozedAlarmTimeInMillis: Int =
            getColumnIndexOrThrow(_stmt, "nextSnoozedAlarmTimeInMillis")
        val _columnIndexOfRingtone: Int = getColumnIndexOrThrow(_stmt, "ringtone")
        val _columnIndexOfCustomRingtoneUriString: Int =
            getColumnIndexOrThrow(_stmt, "customRingtoneUriString")
        val _columnIndexOfAlarmVolumePercentage: Int =
            getColumnIndexOrThrow(_stmt, "alarmVolumePercentage")
        val _columnIndexOfAreVibrationsEnabled: Int =
            getColumnIndexOrThrow(_stmt, "areVibrationsEnabled")
        val _columnIndexOfIsUsingCode: Int = getColumnIndexOrThrow(_stmt, "isUsingCode")
        val _columnIndexOfAssignedCode: Int = getColumnIndexOrThrow(_stmt, "assignedCode")
        val _columnIndexOfIsOpenCodeLinkEnabled: Int =
            getColumnIndexOrThrow(_stmt, "isOpenCodeLinkEnabled")
        val _columnIndexOfIsOneHourLockEnabled: Int =
            getColumnIndexOrThrow(_stmt, "isOneHourLockEnabled")
        val _columnIndexOfAlarmLabel: Int = getColumnIndexOrThrow(_stmt, "alarmLabel")
        val _columnIndexOfGentleWakeUpDurationInSeconds: Int =
            getColumnIndexOrThrow(_stmt, "gentleWakeUpDurationInSeconds")
        val _columnIndexOfTemporaryMuteDurationInSeconds: Int =
            getColumnIndexOrThrow(_stmt, "temporaryMuteDurationInSeconds")
        val _columnIndexOfSkipAlarmUntilTimeInMillis: Int =
            getColumnIndexOrThrow(_stmt, "skipAlarmUntilTimeInMillis")
        // Only the first row is read. Any further rows that match the id are ignored because
        // step() is called just once.
        val _result: AlarmEntity?
        if (_stmt.step()) {
          val _tmpAlarmId: Long
          _tmpAlarmId = _stmt.getLong(_columnIndexOfAlarmId)
          val _tmpAlarmHourOfDay: Int
          _tmpAlarmHourOfDay = _stmt.getLong(_columnIndexOfAlarmHourOfDay).toInt()
          val _tmpAlarmMinute: Int
          _tmpAlarmMinute = _stmt.getLong(_columnIndexOfAlarmMinute).toInt()
          val _tmpIsAlarmEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAlarmEnabled).toInt()
          _tmpIsAlarmEnabled = _tmp != 0
          val _tmpIsAlarmRunning: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAlarmRunning).toInt()
          _tmpIsAlarmRunning = _tmp_1 != 0
          val _tmpNextAlarmTimeInMillis: Long
          _tmpNextAlarmTimeInMillis = _stmt.getLong(_columnIndexOfNextAlarmTimeInMillis)
          val _tmpRepeatingAlarmDays: String?
          if (_stmt.isNull(_columnIndexOfRepeatingAlarmDays)) {
            _tmpRepeatingAlarmDays = null
          } else {
            _tmpRepeatingAlarmDays = _stmt.getText(_columnIndexOfRepeatingAlarmDays)
          }
          val _tmpNumberOfSnoozes: Int
          _tmpNumberOfSnoozes = _stmt.getLong(_columnIndexOfNumberOfSnoozes).toInt()
          val _tmpSnoozeDurationInMinutes: Int
          _tmpSnoozeDurationInMinutes =
              _stmt.getLong(_columnIndexOfSnoozeDurationInMinutes).toInt()
          val _tmpNumberOfSnoozesLeft: Int
          _tmpNumberOfSnoozesLeft = _stmt.getLong(_columnIndexOfNumberOfSnoozesLeft).toInt()
          val _tmpIsAlarmSnoozed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsAlarmSnoozed).toInt()
          _tmpIsAlarmSnoozed = _tmp_2 != 0
          val _tmpNextSnoozedAlarmTimeInMillis: Long?
          if (_stmt.isNull(_columnIndexOfNextSnoozedAlarmTimeInMillis)) {
            _tmpNextSnoozedAlarmTimeInMillis = null
          } else {
            _tmpNextSnoozedAlarmTimeInMillis =
                _stmt.getLong(_columnIndexOfNextSnoozedAlarmTimeInMillis)
          }
          val _tmpRingtone: String
          _tmpRingtone = _stmt.getText(_columnIndexOfRingtone)
          val _tmpCustomRingtoneUriString: String?
          if (_stmt.isNull(_columnIndexOfCustomRingtoneUriString)) {
            _tmpCustomRingtoneUriString = null
          } else {
            _tmpCustomRingtoneUriString = _stmt.getText(_columnIndexOfCustomRingtoneUriString)
          }
          val _tmpAlarmVolumePercentage: Int
          _tmpAlarmVolumePercentage = _stmt.getLong(_columnIndexOfAlarmVolumePercentage).toInt()
          val _tmpAreVibrationsEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfAreVibrationsEnabled).toInt()
          _tmpAreVibrationsEnabled = _tmp_3 != 0
          val _tmpIsUsingCode: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsUsingCode).toInt()
          _tmpIsUsingCode = _tmp_4 != 0
          val _tmpAssignedCode: String?
          if (_stmt.isNull(_columnIndexOfAssignedCode)) {
            _tmpAssignedCode = null
          } else {
            _tmpAssignedCode = _stmt.getText(_columnIndexOfAssignedCode)
          }
          val _tmpIsOpenCodeLinkEnabled: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsOpenCodeLinkEnabled).toInt()
          _tmpIsOpenCodeLinkEnabled = _tmp_5 != 0
          val _tmpIsOneHourLockEnabled: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsOneHourLockEnabled).toInt()
          _tmpIsOneHourLockEnabled = _tmp_6 != 0
          val _tmpAlarmLabel: String?
          if (_stmt.isNull(_columnIndexOfAlarmLabel)) {
            _tmpAlarmLabel = null
          } else {
            _tmpAlarmLabel = _stmt.getText(_columnIndexOfAlarmLabel)
          }
          val _tmpGentleWakeUpDurationInSeconds: Int
          _tmpGentleWakeUpDurationInSeconds =
              _stmt.getLong(_columnIndexOfGentleWakeUpDurationInSeconds).toInt()
          val _tmpTemporaryMuteDurationInSeconds: Int
          _tmpTemporaryMuteDurationInSeconds =
              _stmt.getLong(_columnIndexOfTemporaryMuteDurationInSeconds).toInt()
          val _tmpSkipAlarmUntilTimeInMillis: Long?
          if (_stmt.isNull(_columnIndexOfSkipAlarmUntilTimeInMillis)) {
            _tmpSkipAlarmUntilTimeInMillis = null
          } else {
            _tmpSkipAlarmUntilTimeInMillis = _stmt.getLong(_columnIndexOfSkipAlarmUntilTimeInMillis)
          }
          _result =
              AlarmEntity(_tmpAlarmId, _tmpAlarmHourOfDay, _tmpAlarmMinute, _tmpIsAlarmEnabled,
                  _tmpIsAlarmRunning, _tmpNextAlarmTimeInMillis, _tmpRepeatingAlarmDays,
                  _tmpNumberOfSnoozes, _tmpSnoozeDurationInMinutes, _tmpNumberOfSnoozesLeft,
                  _tmpIsAlarmSnoozed, _tmpNextSnoozedAlarmTimeInMillis, _tmpRingtone,
                  _tmpCustomRingtoneUriString, _tmpAlarmVolumePercentage, _tmpAreVibrationsEnabled,
                  _tmpIsUsingCode, _tmpAssignedCode, _tmpIsOpenCodeLinkEnabled,
                  _tmpIsOneHourLockEnabled, _tmpAlarmLabel, _tmpGentleWakeUpDurationInSeconds,
                  _tmpTemporaryMuteDurationInSeconds, _tmpSkipAlarmUntilTimeInMillis)
        } else {
          // No matching row gives null rather than an exception, so a missing id only shows as a
          // null emission.
          _result = null
        }
        // Either the entity or null is returned as the emitted value.
        _result
      } finally {
        // Closed in finally for the same reason as in getAllAlarms.
        _stmt.close()
      }
    })
  }

  /**
   * Deletes the row inside a write transaction and suspends until it is done. Passing an id with
   * no row deletes nothing and does not fail. The change invalidates the `alarm` table, so active
   * Flows from getAllAlarms and getAlarm query again.
   */
  public override suspend fun deleteAlarm(alarmId: Long): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM alarm WHERE alarmId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The single placeholder is bound at index 1 with the id to delete.
      _stmt.bindLong(_argIndex, alarmId)
      // A DELETE returns no rows, so one step() runs it fully; the boolean result of step() is not
      // used.
      _stmt.step()
    } finally {
      // Releases the statement even if the delete throws, before the transaction ends.
      _stmt.close()
    }
  }

  /**
   * Lists the type converter classes this DAO needs.
   */
  public companion object {
    /**
     * The list is empty because every column maps to a Long, Int, Boolean or String, and the code
     * above converts these inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

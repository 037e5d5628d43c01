package com.renvonix.guaitime.core.domain.alarm

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

/**
 * Stores a new alarm with the same settings, set when the original is enabled. A custom ringtone
 * file is copied, so deleting either alarm's file leaves the other's sound.
 */
class CopyAlarm @Inject constructor(
    private val alarmsRepository: AlarmsRepository,
    private val setAlarm: SetAlarm,
) {
    suspend operator fun invoke(alarmId: Long) {
        val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return
        val copy = alarm.copy(
            alarmId = 0,
            isAlarmRunning = false,
            numberOfSnoozesLeft = alarm.numberOfSnoozes,
            isAlarmSnoozed = false,
            nextSnoozedAlarmTimeInMillis = null,
            customRingtoneUriString = alarm.customRingtoneUriString?.let { copyRingtoneFile(it) },
        )
        if (copy.isAlarmEnabled) setAlarm(copy) else alarmsRepository.upsertAlarm(copy)
    }

    private suspend fun copyRingtoneFile(uriString: String): String = withContext(Dispatchers.IO) {
        val path = Uri.parse(uriString).takeIf { it.scheme == "file" }?.path
        val file = path?.let { File(it) }?.takeIf { it.isFile } ?: return@withContext uriString
        val copy = File.createTempFile("ringtone", null, file.parentFile)
        file.copyTo(copy, overwrite = true)
        Uri.fromFile(copy).toString()
    }
}

/*
 * Drives the sound and vibration of a ringing alarm, and plays one-off previews of a chosen sound.
 * playAlarmRingtone starts a looping player and, if enabled, a repeating vibration; volumeUpdate
 * then recomputes the volume once a second while a gentle rise or a mute is still under way.
 * muteTemporarily moves mutedUntil forward and reruns that loop. stop clears the alarm state,
 * releases the player and cancels vibration, and both play methods call it first, so at most one
 * player exists at a time.
 */
package com.renvonix.guaitime.core.ui.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import com.renvonix.guaitime.core.domain.alarm.Alarm

/**
 * Plays ringtones on the alarm stream. The alarm's percentage is the player's volume; gentle
 * wake-up raises it from silence, a temporary mute silences it for a while. Call from the main thread.
 */
class AlarmRingtonePlayer(
    private val context: Context,
    private val vibrator: Vibrator,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null
    private var playingAlarm: Alarm? = null
    private var startTime = 0L
    private var mutedUntil = 0L

    private val volumeUpdate = object : Runnable {
        override fun run() {
            val alarm = playingAlarm ?: return
            val now = SystemClock.elapsedRealtime()
            val gentleMillis = alarm.gentleWakeUpDurationInSeconds * 1000f
            // rise is the share of the gentle wake-up that has passed, capped at 1; e.g. 30 s of
            // gentle wake-up, 15 s in, at 80% volume gives 0.8 × 0.5 = 0.4.
            val rise = if (gentleMillis > 0) ((now - startTime) / gentleMillis).coerceAtMost(1f) else 1f
            val volume = if (now < mutedUntil) 0f else alarm.alarmVolumePercentage / 100f * rise
            mediaPlayer?.setVolume(volume, volume)
            // Stops rescheduling once fully risen and unmuted, leaving the last volume set in
            // place.
            if (rise < 1f || now < mutedUntil) handler.postDelayed(this, 1000)
        }
    }

    fun playAlarmRingtone(alarm: Alarm) {
        stop()
        playingAlarm = alarm
        startTime = SystemClock.elapsedRealtime()
        mediaPlayer = play(alarm.ringtone, alarm.customRingtoneUriString, isLooping = true)
        volumeUpdate.run()
        if (alarm.areVibrationsEnabled) {
            // Pattern: 0 ms delay, 800 ms on, 800 ms off, repeated from index 0 until stop cancels
            // it.
            vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 800, 800), 0), ALARM_ATTRIBUTES)
        }
    }

    fun muteTemporarily() {
        val alarm = playingAlarm ?: return
        mutedUntil = SystemClock.elapsedRealtime() + alarm.temporaryMuteDurationInSeconds * 1000L
        // The pending tick is removed first so the rerun below leaves only one loop scheduled.
        handler.removeCallbacks(volumeUpdate)
        volumeUpdate.run()
    }

    fun playPreview(ringtone: Alarm.Ringtone, customRingtoneUriString: String?, volumePercentage: Int) {
        stop()
        mediaPlayer = play(ringtone, customRingtoneUriString, isLooping = false).apply {
            // A preview gets a fixed volume, with no gentle rise and no mute.
            setVolume(volumePercentage / 100f, volumePercentage / 100f)
        }
    }

    fun stop() {
        handler.removeCallbacks(volumeUpdate)
        playingAlarm = null
        // Reset so the next alarm does not start muted.
        mutedUntil = 0
        mediaPlayer?.run {
            stop()
            release()
        }
        mediaPlayer = null
        vibrator.cancel()
    }

    // A custom sound that cannot be read falls back to the system alarm sound, so the alarm still rings.
    private fun play(ringtone: Alarm.Ringtone, customRingtoneUriString: String?, isLooping: Boolean): MediaPlayer {
        val custom = customRingtoneUriString?.takeIf { ringtone == Alarm.Ringtone.CUSTOM_SOUND }
        // A custom URI that fails to load gives null and falls through; a failure on the default
        // URI is not caught and reaches the caller.
        val player = custom?.let { runCatching { prepared(Uri.parse(it)) }.getOrNull() }
            ?: prepared(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        player.isLooping = isLooping
        player.start()
        return player
    }

    private fun prepared(uri: Uri) = MediaPlayer().apply {
        try {
            setAudioAttributes(ALARM_ATTRIBUTES)
            setDataSource(context, uri)
            prepare()
        } catch (e: Exception) {
            // Releases the half-set-up player so a failed load leaves no unreleased MediaPlayer,
            // then rethrows for play to handle.
            release()
            throw e
        }
    }

    private companion object {
        val ALARM_ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    }
}

package com.renvonix.guaitime.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import com.renvonix.guaitime.R
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: Hilt builds the object graph in its base class; here the notification channels
 * of the ringing alarm and of the upcoming-alarm notice are created.
 */
@HiltAndroidApp(Application::class)
class QRAlarmApplication : Hilt_QRAlarmApplication() {

    @Inject
    lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        super.onCreate()
        // The alarm channel stays silent: AlarmRingtonePlayer plays the sound and vibrates.
        val alarmChannel = NotificationChannel(
            ALARM_CHANNEL_ID,
            getString(R.string.alarm_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(null, null)
            enableVibration(false)
        }
        val upcomingAlarmChannel = NotificationChannel(
            UPCOMING_ALARM_CHANNEL_ID,
            getString(R.string.upcoming_alarm_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannels(listOf(alarmChannel, upcomingAlarmChannel))
    }

    companion object {
        const val ALARM_CHANNEL_ID = "alarm"
        const val UPCOMING_ALARM_CHANNEL_ID = "upcoming_alarm"
    }
}

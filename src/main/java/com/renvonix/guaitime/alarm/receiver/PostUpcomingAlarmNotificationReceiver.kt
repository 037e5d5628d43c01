package com.renvonix.guaitime.alarm.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import com.renvonix.guaitime.R
import com.renvonix.guaitime.alarm.QRAlarmManager
import com.renvonix.guaitime.app.QRAlarmApplication
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Posts the notice of an alarm that rings soon (QRAlarmManager schedules this ahead of the alarm),
 * with its ring time and label, under the tag and id by which QRAlarmManager removes it again.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class PostUpcomingAlarmNotificationReceiver : Hilt_PostUpcomingAlarmNotificationReceiver() {

    @Inject
    lateinit var alarmsRepository: AlarmsRepository

    @Inject
    lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val alarmId = intent.getLongExtra(QRAlarmManager.EXTRA_ALARM_ID, 0L)
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val alarm = alarmsRepository.getAlarm(alarmId).first() ?: return@launch
                val ringTime = DateFormat.getTimeFormat(context).format(Date(alarm.ringTimeInMillis))
                val notification = NotificationCompat.Builder(
                    context,
                    QRAlarmApplication.UPCOMING_ALARM_CHANNEL_ID
                )
                    .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                    .setContentTitle(context.getString(R.string.upcoming_alarm_channel_name))
                    .setContentText(listOfNotNull(ringTime, alarm.alarmLabel).joinToString(" "))
                    .setCategory(NotificationCompat.CATEGORY_REMINDER)
                    .build()
                notificationManager.notify(
                    QRAlarmManager.UPCOMING_ALARM_NOTIFICATION_TAG,
                    alarmId.toInt(),
                    notification
                )
            } finally {
                pendingResult.finish()
            }
        }
    }
}

package com.renvonix.guaitime.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renvonix.guaitime.core.domain.alarm.RescheduleAlarms
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Schedules every enabled alarm again after a reboot, a change of time or time zone, or an app
 * update, which all drop or shift the system's alarms (intent filters in the manifest).
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class AlarmReschedulingReceiver : Hilt_AlarmReschedulingReceiver() {

    @Inject
    lateinit var rescheduleAlarms: RescheduleAlarms

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                rescheduleAlarms()
            } finally {
                pendingResult.finish()
            }
        }
    }
}

package com.renvonix.guaitime.alarm.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.renvonix.guaitime.alarm.QRAlarmManager
import com.renvonix.guaitime.app.Destinations
import com.renvonix.guaitime.core.designsystem.theme.QRAlarmTheme
import com.renvonix.guaitime.features.alarm.AlarmScreen
import com.renvonix.guaitime.features.disable_alarm_scanner.DisableAlarmScannerScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * The ringing alarm's screen, opened by AlarmService's full-screen notification (also over the lock
 * screen): the alarm and the scanner that disables it, both for the alarm id of the intent.
 */
@AndroidEntryPoint(FragmentActivity::class)
class AlarmActivity : Hilt_AlarmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val alarmIdArgument = listOf(navArgument(Destinations.ALARM_ID) {
            type = NavType.LongType
            defaultValue = intent.getLongExtra(QRAlarmManager.EXTRA_ALARM_ID, 0L)
        })
        setContent {
            QRAlarmTheme {
                val navController = rememberNavController()
                NavHost(navController, Destinations.ALARM) {
                    composable(Destinations.ALARM, alarmIdArgument) {
                        AlarmScreen(hiltViewModel(), { navController.navigate(Destinations.DISABLE_ALARM_SCANNER) }, ::finish)
                    }
                    composable(Destinations.DISABLE_ALARM_SCANNER, alarmIdArgument) {
                        DisableAlarmScannerScreen(hiltViewModel(), ::finish) { navController.popBackStack() }
                    }
                }
            }
        }
    }
}

package com.renvonix.guaitime.app

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.renvonix.guaitime.core.designsystem.theme.QRAlarmTheme
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.core.domain.alarm.RescheduleAlarms
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmFlow
import com.renvonix.guaitime.features.custom_code_scanner.CustomCodeScannerScreen
import com.renvonix.guaitime.features.home.HomeScreen
import com.renvonix.guaitime.features.introduction.IntroductionScreen
import com.renvonix.guaitime.features.menu.MenuScreen
import com.renvonix.guaitime.features.optimization.OptimizationScreen
import com.renvonix.guaitime.features.rate.RateScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The main screen's host: the navigation between home, the add/edit flow, menu, introduction,
 * optimization, rate and the code scanner, each destination with its view model from Hilt. The
 * introduction, the optimization guide and the rating prompt come first while the user data says they are due.
 */
@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var userDataRepository: UserDataRepository

    @Inject
    lateinit var alarmsRepository: AlarmsRepository

    @Inject
    lateinit var rescheduleAlarms: RescheduleAlarms

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ringing alarm's full-screen notification needs this permission from Android 13 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
        setContent {
            QRAlarmTheme {
                val userData = userDataRepository.userData.collectAsState(initial = null).value
                if (userData != null) {
                    val startDestination = remember {
                        when {
                            !userData.isIntroductionShown -> Destinations.INTRODUCTION
                            !userData.isOptimizationGuideShown -> Destinations.OPTIMIZATION
                            !userData.isRatingPromptDone &&
                                (userData.nextRatingPromptTimeInMillis ?: 0) <= System.currentTimeMillis() -> Destinations.RATE
                            else -> Destinations.HOME
                        }
                    }
                    val navController = rememberNavController()
                    NavHost(navController, startDestination) {
                        composable(Destinations.HOME) { HomeScreen(hiltViewModel(), navController) }
                        composable(
                            Destinations.ADD_EDIT_ALARM,
                            arguments = listOf(navArgument(Destinations.ALARM_ID) {
                                type = NavType.LongType
                                defaultValue = 0L
                            })
                        ) { AddEditAlarmFlow(hiltViewModel(), navController, it.savedStateHandle) }
                        composable(Destinations.MENU) { MenuScreen(hiltViewModel(), navController) }
                        composable(Destinations.INTRODUCTION) { IntroductionScreen(hiltViewModel(), navController) }
                        composable(Destinations.OPTIMIZATION) { OptimizationScreen(hiltViewModel(), navController) }
                        composable(Destinations.RATE) { RateScreen(hiltViewModel(), navController) }
                        composable(
                            Destinations.CUSTOM_CODE_SCANNER,
                            arguments = listOf(navArgument(Destinations.IS_FOR_ALARM) {
                                type = NavType.BoolType
                                defaultValue = false
                            })
                        ) { entry ->
                            CustomCodeScannerScreen(hiltViewModel(), { code ->
                                if (entry.arguments?.getBoolean(Destinations.IS_FOR_ALARM) == true) {
                                    navController.previousBackStackEntry?.savedStateHandle?.set("scannedCode", code)
                                }
                                navController.popBackStack()
                            }) { navController.popBackStack() }
                        }
                    }
                }
            }
        }
    }
}

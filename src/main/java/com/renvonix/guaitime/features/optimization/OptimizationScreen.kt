/*
 * Battery optimization screen: a line telling whether the app is exempt from optimization, and a
 * card that opens the system's optimization settings. The state is a StateFlow from
 * OptimizationViewModel. Opening settings goes through an activity-result launcher, so returning
 * from the system screen triggers refresh, and the line updates from the new value. Back leads
 * home instead of popping the stack.
 */
package com.renvonix.guaitime.features.optimization

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.features.home.leaveToHome
import com.renvonix.guaitime.features.optimization.components.FullyOptimizePage

/**
 * Whether the app is exempt from battery optimization, and the page whose card opens the system's
 * setting; the exemption is read again on coming back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptimizationScreen(viewModel: OptimizationViewModel, navController: NavController) {
    val isIgnoringBatteryOptimizations by viewModel.isIgnoringBatteryOptimizations.collectAsState()
    // The result code is ignored; only the return to this screen matters. The launcher is
    // registered during composition and kept across recompositions.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refresh()
    }
    // Back calls leaveToHome rather than popBackStack, so it does not return to whichever screen
    // opened the guide.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.optimization)) },
                navigationIcon = {
                    IconButton(onClick = { navController.leaveToHome() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // Being exempt means optimization is off for this app, so true picks the "off" text.
            Text(
                text = stringResource(
                    if (isIgnoringBatteryOptimizations) R.string.battery_optimization_off else R.string.battery_optimization_on
                ),
                modifier = Modifier.padding(MaterialTheme.space.medium),
            )
            // Opens the system list of battery optimization settings. It is launched through
            // settingsLauncher so that the return is noticed.
            FullyOptimizePage(
                onClick = { settingsLauncher.launch(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)) },
            )
        }
    }
}

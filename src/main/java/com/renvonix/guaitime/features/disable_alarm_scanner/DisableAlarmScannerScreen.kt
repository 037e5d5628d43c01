/*
 * One collector turns the view model's answers into effects. A stop may open the code as a web
 * link and then calls onAlarmDisabled. A wrong code sets a flag that draws an error line over the
 * scanner. The scanner stays live the whole time, so each new scan is checked again.
 */
package com.renvonix.guaitime.features.disable_alarm_scanner

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.core.ui.components.code_scanner.CodeScanner

/**
 * Scans codes until the ringing alarm's own code stops it; a code given as a link to open is opened
 * when it is a web link. Another code is refused and the alarm keeps ringing.
 */
@Composable
fun DisableAlarmScannerScreen(
    viewModel: DisableAlarmScannerViewModel,
    onAlarmDisabled: () -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // Plain remember, so the flag is lost when the screen is recreated.
    var isWrongCode by remember { mutableStateOf(false) }

    LaunchedEffect(viewModel) {
        viewModel.backendEvent.collect { event ->
            when (event) {
                is DisableAlarmScannerBackendEvent.AlarmDisabled -> {
                    event.linkToOpen?.takeIf { URLUtil.isNetworkUrl(it) }?.let {
                        try {
                            // FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is
                            // not an Activity.
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        } catch (e: ActivityNotFoundException) {
                            // No app opens links: the alarm is stopped all the same.
                        }
                    }
                    // Called once the link attempt is over, whether or not a link was opened.
                    onAlarmDisabled()
                }
                DisableAlarmScannerBackendEvent.WrongCode -> isWrongCode = true
            }
        }
    }

    // The Box stacks the error text on the scanner, aligned to its bottom centre.
    Box {
        CodeScanner(onCodeScanned = viewModel::onCodeScanned, onClose = onClose)
        if (isWrongCode) {
            Text(
                text = stringResource(R.string.wrong_code),
                modifier = Modifier.align(Alignment.BottomCenter).padding(MaterialTheme.space.xLarge),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

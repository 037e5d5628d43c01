/*
 * Rating prompt screen with three choices: rate now, later and never. Every choice goes through
 * one handler in a fixed order: the view model stores the choice, then rate now opens the store
 * page, and finally the screen leaves to home. Because leaving clears the view model, the store
 * write is shielded in RateViewModel.
 */
package com.renvonix.guaitime.features.rate

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.features.home.leaveToHome

/** The rating prompt: rate now opens the app's store page; every choice is stored and leaves the prompt. */
@Composable
fun RateScreen(viewModel: RateViewModel, navController: NavController) {
    val context = LocalContext.current
    // The view model is told first, so the choice is being stored before the screen leaves.
    val choose: (RateScreenUserEvent) -> Unit = { event ->
        viewModel.onEvent(event)
        if (event == RateScreenUserEvent.RateNowClicked) {
            // startActivity throws when no app handles the market URI. runCatching swallows that
            // failure, so the screen still leaves to home.
            runCatching {
                // The market URI carries this app's package name as the id parameter.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
            }
        }
        navController.leaveToHome()
    }
    // The Scaffold padding is applied before the large spacing so the content clears the
    // Scaffold's insets.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).padding(MaterialTheme.space.large),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.medium),
        ) {
            Text(stringResource(R.string.rate_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.rate_text))
            // The three buttons send the same handler different events.
            Button(onClick = { choose(RateScreenUserEvent.RateNowClicked) }) { Text(stringResource(R.string.rate_now)) }
            TextButton(onClick = { choose(RateScreenUserEvent.LaterClicked) }) { Text(stringResource(R.string.later)) }
            TextButton(onClick = { choose(RateScreenUserEvent.NeverClicked) }) { Text(stringResource(R.string.never)) }
        }
    }
}

/*
 * First-run screen: a title, an explanation and one button. The button records that the
 * introduction was shown and then goes to the home screen. It shows no state of its own.
 */
package com.renvonix.guaitime.features.introduction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space
import com.renvonix.guaitime.features.home.leaveToHome

/** What the app does; finishing records the introduction as shown and goes on. */
@Composable
fun IntroductionScreen(viewModel: IntroductionViewModel, navController: NavController) {
    // The Scaffold's padding is applied first, then the large spacing, so the content clears any
    // system bars the Scaffold reserves.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).padding(MaterialTheme.space.large),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.medium),
        ) {
            Text(stringResource(R.string.introduction_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.introduction_text))
            // Recording comes first, then leaveToHome. finishIntroduction only launches the write
            // and returns, so navigation does not wait for the write to finish.
            Button(onClick = {
                viewModel.finishIntroduction()
                navController.leaveToHome()
            }) { Text(stringResource(R.string.get_started)) }
        }
    }
}

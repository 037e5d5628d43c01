/*
 * The menu screen: the current default code with buttons to scan a new one or clear it, then
 * entries leading to the introduction, the optimization guide and the rating prompt. Screen events
 * go through one local handler that navigates with navController and passes only clearing to
 * MenuViewModel. What is shown comes from the view model's state, so clearing updates the screen
 * once the stored user data changes.
 */
package com.renvonix.guaitime.features.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.renvonix.guaitime.R
import com.renvonix.guaitime.app.Destinations
import com.renvonix.guaitime.core.designsystem.theme.space

/** The default code (scan a new one, clear it) and the entries to the introduction, the optimization guide and rating. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuScreen(viewModel: MenuViewModel, navController: NavController) {
    // Until user data arrives, the state has no default code, so the placeholder text shows and
    // the clear button stays hidden.
    val state by viewModel.state.collectAsState()
    // The when is exhaustive over the sealed event class, so a new event must get a branch here.
    val onEvent: (MenuScreenUserEvent) -> Unit = { event ->
        when (event) {
            // Scanning opens the scanner route; the scan result is not handled on this screen.
            MenuScreenUserEvent.ScanDefaultCodeClicked -> navController.navigate("custom_code_scanner")
            MenuScreenUserEvent.IntroductionClicked -> navController.navigate(Destinations.INTRODUCTION)
            MenuScreenUserEvent.OptimizationClicked -> navController.navigate(Destinations.OPTIMIZATION)
            MenuScreenUserEvent.RateClicked -> navController.navigate(Destinations.RATE)
            MenuScreenUserEvent.ClearDefaultCodeClicked -> viewModel.onEvent(event)
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.menu)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // Back pops the back stack, so it returns to whatever screen opened the
                        // menu.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // Shows the stored code, or the no-default-code text when it is null.
            ListItem(
                headlineContent = { Text(stringResource(R.string.default_code)) },
                supportingContent = { Text(state.defaultCode ?: stringResource(R.string.no_default_code)) },
            )
            Row(modifier = Modifier.padding(horizontal = MaterialTheme.space.small)) {
                TextButton(onClick = { onEvent(MenuScreenUserEvent.ScanDefaultCodeClicked) }) {
                    Text(stringResource(R.string.scan_default_code))
                }
                // The clear button appears only when a code is set, so ClearDefaultCodeClicked is
                // never sent with nothing to clear.
                if (state.defaultCode != null) {
                    TextButton(onClick = { onEvent(MenuScreenUserEvent.ClearDefaultCodeClicked) }) {
                        Text(stringResource(R.string.clear_default_code))
                    }
                }
            }
            // The divider separates the default code section from the navigation entries.
            HorizontalDivider()
            MenuEntry(R.string.introduction) { onEvent(MenuScreenUserEvent.IntroductionClicked) }
            MenuEntry(R.string.optimization) { onEvent(MenuScreenUserEvent.OptimizationClicked) }
            MenuEntry(R.string.rate_app) { onEvent(MenuScreenUserEvent.RateClicked) }
        }
    }
}

/**
 * One clickable list row: the whole item reacts to taps, and its text is looked up from a string
 * resource id.
 */
@Composable
private fun MenuEntry(textId: Int, onClick: () -> Unit) {
    ListItem(headlineContent = { Text(stringResource(textId)) }, modifier = Modifier.clickable(onClick = onClick))
}

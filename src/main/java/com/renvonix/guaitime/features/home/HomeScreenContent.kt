/*
 * HomeScreen reads the view model's state and runs one collector that turns backend events into
 * snackbar messages, or into navigation to the edit route. User events for adding and for the menu
 * navigate directly; all other user events go to the view model. The list area switches with an
 * animation whenever isLoading changes. The small composables below and leaveToHome serve the list
 * and the screens it opens.
 */
package com.renvonix.guaitime.features.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.renvonix.guaitime.R
import com.renvonix.guaitime.app.Destinations
import com.renvonix.guaitime.core.designsystem.theme.space
import kotlinx.coroutines.launch

/**
 * The home screen: the alarm list on the primary color, the menu button in the top bar, and the
 * view model's answers as snackbars. Adding, editing and the menu open their destinations.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(viewModel: HomeViewModel, navController: NavController) {
    val state by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Keyed on the view model, so one collector lives as long as the screen.
    LaunchedEffect(viewModel) {
        viewModel.backendEvent.collect { event ->
            val message = when (event) {
                is HomeScreenBackendEvent.AlarmSet -> event.daysHoursAndMinutesUntilAlarm.let {
                    // The Triple fills the format as days, hours and minutes: (0, 7, 30) passes 0,
                    // 7 and 30, in that order.
                    context.getString(R.string.alarm_set_in, it.first, it.second, it.third)
                }
                is HomeScreenBackendEvent.CanNotDisableAlarm -> context.getString(R.string.can_not_disable_alarm)
                // The redirect case below returns from this lambda, so it navigates without a
                // snackbar.
                HomeScreenBackendEvent.CanNotEditAlarm -> context.getString(R.string.can_not_edit_alarm)
                is HomeScreenBackendEvent.RedirectToEditAlarm ->
                    return@collect navController.navigate("add_edit_alarm?${Destinations.ALARM_ID}=${event.alarmId}")
            }
            // Dismissing the current snackbar lets the new message replace it instead of queueing
            // behind it.
            snackbarHostState.currentSnackbarData?.dismiss()
            // showSnackbar suspends until the snackbar goes away, so it runs in its own coroutine
            // and the collector can take the next event.
            launch { snackbarHostState.showSnackbar(message) }
        }
    }
    // Only AddNewAlarm and MenuClicked are handled here; every other event, editing included, goes
    // to the view model.
    val onEvent: (HomeScreenUserEvent) -> Unit = { event ->
        when (event) {
            // The route has no alarm id, so the add/edit view model keeps a new alarm.
            HomeScreenUserEvent.AddNewAlarm -> navController.navigate("add_edit_alarm")
            HomeScreenUserEvent.MenuClicked -> navController.navigate(Destinations.MENU)
            else -> viewModel.onEvent(event)
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { HomeScreenMenuButton(onEvent) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.primary,
    ) { paddingValues ->
        AnimatedContent(
            targetState = state.isLoading,
            label = "home",
            content = homeScreenContentAnimatedContent(paddingValues, onEvent, state),
        )
    }
}

@Composable
internal fun HomeScreenNoItem() {
    Text(
        text = stringResource(R.string.no_alarms),
        modifier = Modifier.fillMaxWidth().padding(MaterialTheme.space.large),
        textAlign = TextAlign.Center,
    )
}

@Composable
internal fun HomeScreenFooter() {
    Spacer(modifier = Modifier.height(MaterialTheme.space.xLarge))
}

/** Leaves a screen that the menu or the start may have opened: back where there is a screen below, else to home. */
internal fun NavController.leaveToHome() {
    // A screen opened at start has no entry below it, so it navigates home and clears the whole
    // graph. Home is then the only entry, and back leaves the app.
    if (previousBackStackEntry != null) popBackStack()
    else navigate(Destinations.HOME) { popUpTo(graph.id) { inclusive = true } }
}

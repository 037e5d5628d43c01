/*
 * Builds the header row above the alarm list: a title and an add button. The private class is
 * reached only through HomeScreenHeader, which creates it and invokes it with the current
 * LazyItemScope. Tapping the button sends AddNewAlarm through onEvent. The icon comes from
 * ComposableSingletonsHomeScreen.addAlarmButtonContent.
 */
package com.renvonix.guaitime.features.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space

private class HomeScreenContentHeaderRow(
    private val onEvent: (HomeScreenUserEvent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // SpaceBetween puts the title at the start and the button at the end, with both centred
        // vertically. The end padding is small while the start padding is medium.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.medium,
                        top = MaterialTheme.space.medium,
                        end = MaterialTheme.space.small,
                        bottom = MaterialTheme.space.mediumLarge,
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.alarms),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.displaySmall,
            )
            IconButton(
                onClick = { onEvent(HomeScreenUserEvent.AddNewAlarm) },
                content = ComposableSingletonsHomeScreen.addAlarmButtonContent,
            )
        }
    }
}

/**
 * Creates a new HomeScreenContentHeaderRow on each recomposition and calls it with this item scope
 * as its argument.
 */
@Composable
internal fun LazyItemScope.HomeScreenHeader(onEvent: (HomeScreenUserEvent) -> Unit) = HomeScreenContentHeaderRow(onEvent)(this)

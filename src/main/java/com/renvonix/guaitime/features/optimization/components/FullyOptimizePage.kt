/*
 * Shows a section made of a heading, a description and a tappable elevated card, stacked top to
 * bottom and aligned to the start edge. The card's label comes from a string resource. Tapping the
 * card only calls the caller's onClick. All side insets come from the theme's space scale, so all
 * three children share the same medium start and end inset.
 */
package com.renvonix.guaitime.features.optimization.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.renvonix.guaitime.R
import com.renvonix.guaitime.core.designsystem.theme.space

/**
 * Holds no state. The caller's modifier goes only on the outer Column. Each child builds its own
 * Modifier, so outer sizing is never applied twice.
 */
@Composable
internal fun FullyOptimizePage(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A zero top inset keeps the heading flush with the section's top edge. The xSmall bottom
        // inset keeps it close to the description.
        Text(
            text = stringResource(R.string.fully_optimize_for_your_system),
            modifier = Modifier.padding(
                start = MaterialTheme.space.medium,
                top = 0.dp,
                end = MaterialTheme.space.medium,
                bottom = MaterialTheme.space.xSmall
            ),
            style = MaterialTheme.typography.titleMedium
        )
        // The medium bottom inset sets the gap between the description and the card.
        Text(
            text = stringResource(R.string.fully_optimize_for_your_system_description),
            modifier = Modifier.padding(
                start = MaterialTheme.space.medium,
                top = 0.dp,
                end = MaterialTheme.space.medium,
                bottom = MaterialTheme.space.medium
            ),
            style = MaterialTheme.typography.bodyMedium
        )
        // fillMaxWidth comes before padding, so the card takes the full width and is then inset on
        // both sides. The large bottom inset leaves room below the section. The elevation reuses
        // the xSmall spacing value as a Dp.
        ElevatedCard(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.medium,
                    top = 0.dp,
                    end = MaterialTheme.space.medium,
                    bottom = MaterialTheme.space.large
                ),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = MaterialTheme.space.xSmall
            )
        ) {
            // The medium inner padding keeps the label off the card's edges.
            Text(
                text = stringResource(R.string.open_battery_optimization_settings),
                modifier = Modifier.padding(MaterialTheme.space.medium),
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

/*
 * Renders one history entry as a full-width Wear chip: the instance holds the entries, and each
 * call takes the entry at the given index, chooses its colors and fills both labels from it.
 */
package com.melvomex.golf.presentation.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.ChipDefaults

/**
 * Item content of the history list, invoked from the list's item lambda with its scope and index.
 */
class HistoryItemContent(
    private val items: List<HistoryItem>,
) {
    @Composable
    operator fun invoke(scope: ScalingLazyListItemScope, index: Int) {
        // The index must lie within the items list, or this lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // Active entries get primary chip colors, all others secondary.
        val colors = if (item.isActive) ChipDefaults.primaryChipColors() else ChipDefaults.secondaryChipColors()
        Chip(
            modifier = Modifier.fillMaxWidth(),
            label = { HistoryItemLabel(item) },
            secondaryLabel = { HistoryItemSecondaryLabel(item) },
            onClick = {},
            colors = colors,
        )
    }
}

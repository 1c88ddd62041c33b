package com.melvomex.golf.presentation.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.ChipDefaults

/**
 * Implements the list item lambda type, so an instance can be passed directly as item content.
 */
class HistoryItemContent(
    private val items: List<HistoryItem>,
) : @Composable (ScalingLazyListItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: ScalingLazyListItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index falls outside items.
        val item = items[index]
        // Active items get primary chip colors; all others get secondary.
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

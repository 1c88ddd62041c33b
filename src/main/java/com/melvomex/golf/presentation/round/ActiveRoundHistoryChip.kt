/*
 * Renders one item of a Wear Compose scaling list as a chip whose tap runs the caller's
 * onOpenHistory callback and whose content comes from the caller's label lambda. It keeps no state
 * of its own.
 */
package com.melvomex.golf.presentation.round

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.ChipColors
import androidx.wear.compose.material.ChipDefaults

// List item: secondary chip that opens the history screen.
@Composable
internal fun ScalingLazyListItemScope.ActiveRoundHistoryChip(
    onOpenHistory: () -> Unit,
    label: @Composable RowScope.() -> Unit
) {
    // These are the same fixed secondary colors as the capture and sensors chips, so a change here
    // alone makes this chip look different from them.
    val historyChipColors: ChipColors = ChipDefaults.secondaryChipColors(
        backgroundColor = Color(0xFF1A221E),
        contentColor = Color(0xFFE8F5E9)
    )
    // Width is 92 percent of the item, which leaves a margin on each side.
    Chip(
        label = label,
        onClick = onOpenHistory,
        modifier = Modifier.fillMaxWidth(0.92f),
        colors = historyChipColors
    )
}

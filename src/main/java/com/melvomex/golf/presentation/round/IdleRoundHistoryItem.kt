/*
 * Adds the round history entry to the idle scaling lazy list as a secondary chip. It fades with
 * the shared secondaryAlpha state and hands clicks to onOpenHistory without doing any work of its
 * own.
 */
package com.melvomex.golf.presentation.round

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.ChipDefaults
import androidx.wear.compose.material.Text

@Composable
internal fun ScalingLazyListItemScope.idleRoundContentHistoryItem(secondaryAlpha: State<Float>, onOpenHistory: () -> Unit) {
    Chip(
        modifier = Modifier.fillMaxWidth(0.9f).graphicsLayer { alpha = secondaryAlpha.value },
        label = { Text("Round history") },
        secondaryLabel = { Text("Disabled in mock-first mode") },
        colors = ChipDefaults.secondaryChipColors(
            backgroundColor = Color(0xFF16281C),
            contentColor = Color(0xFFE8F5E9)
        ),
        onClick = onOpenHistory
    )
}

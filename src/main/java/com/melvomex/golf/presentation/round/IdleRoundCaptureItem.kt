/*
 * Renders the course capture entry as one item of a scaling lazy list: a secondary chip whose
 * opacity follows a caller-owned animated alpha, with taps passed straight to onOpenCapture.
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
internal fun ScalingLazyListItemScope.idleRoundContentCaptureItem(secondaryAlpha: State<Float>, onOpenCapture: () -> Unit) {
    Chip(
        modifier = Modifier.fillMaxWidth(0.9f).graphicsLayer { alpha = secondaryAlpha.value },
        label = { Text("Course capture") },
        secondaryLabel = { Text("Disabled in mock-first mode") },
        colors = ChipDefaults.secondaryChipColors(
            backgroundColor = Color(0xFF1A3322),
            contentColor = Color(0xFFE8F5E9)
        ),
        onClick = onOpenCapture
    )
}

/*
 * Shows the sensors entry in the idle scaling lazy list as a secondary chip that notes GPS, heart
 * rate and permissions. Its opacity follows the shared secondaryAlpha and a tap invokes
 * onOpenSensors.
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
internal fun ScalingLazyListItemScope.idleRoundContentSensorsItem(secondaryAlpha: State<Float>, onOpenSensors: () -> Unit) {
    Chip(
        modifier = Modifier.fillMaxWidth(0.9f).graphicsLayer { alpha = secondaryAlpha.value },
        label = { Text("Sensors") },
        secondaryLabel = { Text("GPS + HR + permissions") },
        colors = ChipDefaults.secondaryChipColors(
            backgroundColor = Color(0xFF16281C),
            contentColor = Color(0xFFE8F5E9)
        ),
        onClick = onOpenSensors
    )
}

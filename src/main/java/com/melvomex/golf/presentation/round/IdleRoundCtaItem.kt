/*
 * Draws the primary start-round button in the idle round list. It is 48 dp tall at 86% width, and
 * its size and opacity come from animated states owned by the caller. The isBusy flag both
 * disables the button and goes to IdleRoundButtonLabel, so the label and the enabled state stay in
 * step.
 */
package com.melvomex.golf.presentation.round

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.ButtonDefaults

@Composable
internal fun ScalingLazyListItemScope.idleRoundContentCtaItem(
    isBusy: Boolean,
    ctaScale: State<Float>,
    brandAlpha: State<Float>,
    onStartRound: () -> Unit
) {
    Button(
        onClick = onStartRound,
        modifier = Modifier.fillMaxWidth(0.86f).height(48.dp).graphicsLayer {
            scaleX = ctaScale.value
            scaleY = ctaScale.value
            alpha = brandAlpha.value
        },
        enabled = !isBusy,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xFF3DDC84),
            contentColor = Color(0xFF062012)
        ),
        content = {
            IdleRoundButtonLabel(isBusy = isBusy)
        }
    )
}

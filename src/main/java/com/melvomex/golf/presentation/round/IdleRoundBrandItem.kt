/*
 * Draws the idle brand header as a centered column with a bold title above a caption tagline. It
 * fades and shifts the column using two animated State values that the caller owns and drives. The
 * item itself holds no state.
 */
package com.melvomex.golf.presentation.round

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text

// List item: animated brand title and tagline shown while no round is active.
@Composable
internal fun ScalingLazyListItemScope.IdleRoundBrandItem(
    brandAlphaDelegate: State<Float>,
    brandOffsetDelegate: State<Dp>
) {
    // Alpha is read inside the graphicsLayer block, so a change to it only updates the layer,
    // while offset reads its State during composition and recomposes this item. For example, alpha
    // 0.5 and offset 8.dp draw the column half faded and 8 dp lower.
    val brandModifier = Modifier
        .graphicsLayer { alpha = brandAlphaDelegate.value }
        .offset(y = brandOffsetDelegate.value)
        .padding(bottom = 4.dp)
    // Top arrangement with horizontal centering keeps both lines stacked on one center axis.
    Column(
        modifier = brandModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A slightly negative letter spacing tightens the bold 22 sp title.
        Text(
            text = "MelvoMex",
            color = Color(0xFFF2FBF4),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.3).sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The tagline takes its size from the theme's caption2 style rather than a fixed sp value.
        Text(
            text = "한 스윙부터, 정확하게",
            color = Color(0xFFB7D4BE),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption2
        )
    }
}

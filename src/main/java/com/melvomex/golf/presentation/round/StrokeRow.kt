/*
 * Draws one row of a round screen: a minus control, the stroke count with its to-par badge in the
 * middle, and a plus control. It shows values and forwards taps; the caller owns the count, the
 * scale state and the colour.
 */
package com.melvomex.golf.presentation.round

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material.Text

/**
 * The ScalingLazyListItemScope receiver means this can only be called inside an item of a Wear
 * scaling lazy list.
 */
@Composable
private fun ScalingLazyListItemScope.StrokeRow(
    strokes: Int,
    strokeScale: State<Float>,
    toParLabel: String,
    scoreColor: Color,
    onRemoveStroke: () -> Unit,
    onAddStroke: () -> Unit,
) {
    // The weights 0.28, 0.44 and 0.28 add up to 1, so the row's width is split fully: a 200dp row
    // gives 56dp, 88dp and 56dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row never changes or clamps strokes itself; a tap here only calls onRemoveStroke.
        ScoreSideControl(
            label = "\u2212",
            onClick = onRemoveStroke,
            labelColor = Color(0xFFD0DDD4),
            modifier = Modifier
                .weight(0.28f)
                .fillMaxHeight(),
        )
        Column(
            modifier = Modifier.weight(0.44f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = strokes.toString(),
                modifier = Modifier.graphicsLayer {
                    scaleX = strokeScale.value
                    scaleY = strokeScale.value
                },
                color = scoreColor,
                fontSize = 52.sp,
                fontWeight = FontWeight.Bold,
            )
            Box(
                modifier = Modifier
                    .background(scoreColor.copy(alpha = 0.20f), RoundedCornerShape(6.dp))
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = toParLabel,
                    color = scoreColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.6.sp,
                )
            }
        }
        // This mirrors the left control, with the same weight and full height.
        ScoreSideControl(
            label = "+",
            onClick = onAddStroke,
            labelColor = Color(0xFF7DDEA8),
            modifier = Modifier
                .weight(0.28f)
                .fillMaxHeight(),
        )
    }
}

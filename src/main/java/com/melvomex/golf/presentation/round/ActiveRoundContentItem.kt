/*
 * Shows the active-round header inside a scaling list row: the course name in capitals, then a row
 * with previous and next hole buttons on either side of the selected hole number and its par. The
 * class holds the UI state, the two navigation callbacks and the par value from construction, and
 * calling the instance emits the layout. Clicks go straight to the callbacks, so changing holes is
 * handled entirely by the caller, and the labels show only what this instance was given.
 */
package com.melvomex.golf.presentation.round

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material.ButtonDefaults
import androidx.wear.compose.material.CompactButton
import androidx.wear.compose.material.Text

/**
 * Par is passed in separately rather than read from state, so it matches the shown hole only if
 * the caller derives both from the same selection.
 */
internal class ActiveRoundContentItem(
    private val state: RoundUiState,
    private val onPrevHole: () -> Unit,
    private val onNextHole: () -> Unit,
    private val par: Int,
) {
    @Composable
    operator fun invoke(itemScope: ScalingLazyListItemScope) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Header: Course Name
            val courseName = state.round?.courseName ?: ""
            Text(
                text = courseName.uppercase(),
                color = Color(0xFF8A9A90),
                fontSize = 10.sp,
                letterSpacing = 1.2.sp,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(2.dp))

            // Navigation Controls
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The button is always enabled, so any lower limit on the hole number must be
                // enforced in onPrevHole.
                CompactButton(
                    onClick = onPrevHole,
                    modifier = Modifier.size(34.dp),
                    colors = ButtonDefaults.secondaryButtonColors(
                        backgroundColor = Color(0xFF1C2420)
                    )
                ) { Text("‹", fontSize = 20.sp, color = RoundPalette.TextPri) }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "HOLE ${state.selectedHole}",
                        color = RoundPalette.TextPri,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.4.sp
                    )
                    Text(
                        text = "PAR $par",
                        color = Color(0xFF9BB5A4),
                        fontSize = 11.sp,
                        letterSpacing = 0.8.sp
                    )
                }

                // Mirrors the previous button, so any upper hole limit must be enforced in
                // onNextHole.
                CompactButton(
                    onClick = onNextHole,
                    modifier = Modifier.size(34.dp),
                    colors = ButtonDefaults.secondaryButtonColors(
                        backgroundColor = Color(0xFF1C2420)
                    )
                ) { Text("›", fontSize = 20.sp, color = RoundPalette.TextPri) }
            }
        }
    }
}

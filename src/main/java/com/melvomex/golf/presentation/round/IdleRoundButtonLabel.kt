package com.melvomex.golf.presentation.round

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.Text

// Label of the start-round button; shows a busy text while the round is being prepared.
@Composable
internal fun BoxScope.IdleRoundButtonLabel(isBusy: Boolean) {
    // Only the text depends on isBusy. Font size and weight stay the same in both states.
    Text(
        text = if (isBusy) "준비 중…" else "라운드 시작",
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
}

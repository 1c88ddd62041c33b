/*
 * Colour constants for the round screens; TextPri is fully opaque.
 */
package com.melvomex.golf.presentation.round

import androidx.compose.ui.graphics.Color

internal object RoundPalette {
    val TextPri = Color(0xFFF5F7F6)
}

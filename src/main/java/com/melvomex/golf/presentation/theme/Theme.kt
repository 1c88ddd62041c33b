/*
 * Defines one fixed color palette and applies it through the Wear MaterialTheme. Composables
 * wrapped in MelvoMexTheme read these colors from MaterialTheme.colors.
 */
package com.melvomex.golf.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.wear.compose.material.Colors
import androidx.wear.compose.material.MaterialTheme

/**
 * This is private, so screens can reach these values only through the theme.
 */
private val GolfColors = Colors(
    primary = Color(0xFF66BB6A),
    primaryVariant = Color(0xFF2E7D32),
    secondary = Color(0xFFFFC107),
    secondaryVariant = Color(0xFFFFA000),
    background = Color(0xFF0D1F12),
    surface = Color(0xFF16301A),
    error = Color(0xFFEF5350),
    onPrimary = Color(0xFF003300),
    onSecondary = Color(0xFF1A1200),
    onBackground = Color(0xFFE8F5E9),
    onSurface = Color(0xFFE8F5E9),
    onError = Color.White,
)

@Composable
fun MelvoMexTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = GolfColors,
        content = content,
    )
}

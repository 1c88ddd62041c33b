/*
 * Root composable: the theme wraps the navigation host so every destination draws with the app's
 * theme.
 */
package com.melvomex.golf.presentation

import androidx.compose.runtime.Composable
import com.melvomex.golf.presentation.theme.MelvoMexTheme

/** The whole app's content, as MainActivity sets it. */
@Composable
fun MelvoMexApp() {
    MelvoMexTheme {
        MelvoMexNavHost()
    }
}

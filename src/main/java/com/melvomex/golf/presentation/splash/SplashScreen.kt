/*
 * Shows a centered two-line title card on a watch screen and, after a fixed wait, tells the caller
 * to move on. SplashRoute owns the timing, while SplashScreen is layout only with no state, so it
 * can be shown without the timer. Navigation happens only through the onFinished callback the
 * caller passes in.
 */
package com.melvomex.golf.presentation.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text
import kotlinx.coroutines.delay

@Composable
fun SplashRoute(
    onFinished: () -> Unit,
) {
    // Keyed on Unit, so the wait starts once when the route enters composition and recomposition
    // does not restart it. If the route leaves composition early, the coroutine is cancelled and
    // onFinished is never called.
    LaunchedEffect(Unit) {
        // delay takes milliseconds, so this waits 1.6 seconds.
        delay(1_600)
        onFinished()
    }
    SplashScreen()
}

@Composable
fun SplashScreen() {
    // An empty timeText lambda leaves the Scaffold's clock slot blank.
    Scaffold(
        timeText = {},
    ) {
        Box(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title wraps to at most two lines and then ends in an ellipsis.
                Text(
                    text = "MelvoMex Golf",
                    style = MaterialTheme.typography.title3,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = "Watch-native scoring",
                    style = MaterialTheme.typography.caption2,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
        }
    }
}

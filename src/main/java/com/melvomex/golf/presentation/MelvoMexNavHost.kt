/*
 * Builds the watch app's swipe-to-dismiss navigation graph: splash leads to round, round opens
 * history, sensors or capture, and sensors can also open capture. Each screen gets plain callbacks
 * instead of the controller, and every back callback pops the shared stack just as a swipe would.
 */
package com.melvomex.golf.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.wear.compose.navigation.composable
import androidx.wear.compose.navigation.rememberSwipeDismissableNavController
import androidx.wear.compose.navigation.SwipeDismissableNavHost
import com.melvomex.golf.presentation.capture.CaptureRoute
import com.melvomex.golf.presentation.history.HistoryRoute
import com.melvomex.golf.presentation.round.RoundRoute
import com.melvomex.golf.presentation.sensors.SensorRoute
import com.melvomex.golf.presentation.splash.SplashRoute

@Composable
fun MelvoMexNavHost() {
    // Remembered across recompositions, so every callback below works on one back stack.
    val navController = rememberSwipeDismissableNavController()

    SwipeDismissableNavHost(
        navController = navController,
        startDestination = Routes.Splash,
    ) {
        composable(Routes.Splash) {
            // Leaving the splash removes it from the back stack.
            val onSplashDone: () -> Unit = remember(navController) {
                {
                    navController.navigate(Routes.Round) {
                        // Round becomes the bottom entry, so swiping back from it finds nothing
                        // beneath instead of replaying the splash.
                        popUpTo(Routes.Splash) { inclusive = true }
                    }
                }
            }
            SplashRoute(onSplashDone)
        }
        composable(Routes.Round) {
            // Keying remember on navController gives RoundRoute the same lambda instances on each
            // recomposition unless the controller itself changes.
            val roundToHistory: () -> Unit = remember(navController) { { navController.navigate(Routes.History) } }
            val roundToSensors: () -> Unit = remember(navController) { { navController.navigate(Routes.Sensors) } }
            val roundToCapture: () -> Unit = remember(navController) { { navController.navigate(Routes.Capture) } }
            RoundRoute(
                roundToHistory,
                roundToSensors,
                roundToCapture,
            )
        }
        composable(Routes.History) {
            val historyBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
            HistoryRoute(historyBack)
        }
        composable(Routes.Sensors) {
            val sensorsBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
            // Capture opened from here sits above sensors, so captureBack returns to sensors
            // rather than round.
            val sensorsToCapture: () -> Unit = remember(navController) { { navController.navigate(Routes.Capture) } }
            SensorRoute(sensorsBack, sensorsToCapture)
        }
        composable(Routes.Capture) {
            // Pops to whichever screen pushed capture, either round or sensors.
            val captureBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
            CaptureRoute(captureBack)
        }
    }
}

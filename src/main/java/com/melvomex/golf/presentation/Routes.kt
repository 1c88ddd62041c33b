/*
 * Holds constant route strings, each a lowercase form of its name.
 */
package com.melvomex.golf.presentation

object Routes {
    const val Splash = "splash"
    const val Round = "round"
    const val History = "history"
    const val Capture = "capture"
    const val Sensors = "sensors"
}

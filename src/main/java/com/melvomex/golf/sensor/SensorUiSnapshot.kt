/*
 * Holds the sensor rows a screen lists plus a sampling-rate label.
 */
package com.melvomex.golf.sensor

data class SensorUiSnapshot(
    val readings: List<SensorReading> = emptyList(),
    val samplingHint: String = "GAME (~50Hz)",
)

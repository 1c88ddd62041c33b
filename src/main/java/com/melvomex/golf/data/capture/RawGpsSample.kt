package com.melvomex.golf.data.capture

/**
 * One GPS sample. Accuracy, speed and altitude are optional.
 */
data class RawGpsSample(
    val tsUtcMillis: Long,
    val lat: Double,
    val lon: Double,
    val accuracyM: Float?,
    val speedMps: Float?,
    val altitudeM: Float?,
)

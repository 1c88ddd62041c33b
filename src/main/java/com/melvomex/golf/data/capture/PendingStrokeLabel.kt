/*
 * Holds one label awaiting upload: its time window, stroke classification, peak readings, optional
 * GPS fix and raw IMU samples.
 */
package com.melvomex.golf.data.capture

data class PendingStrokeLabel(
    val clientLabelId: String,
    val labelTsMillis: Long,
    val windowStartMillis: Long,
    val windowEndMillis: Long,
    val isStroke: Boolean,
    val strokeType: String,
    val falseType: String,
    val peakAccG: Float,
    val peakGyro: Float,
    val gpsLat: Double?,
    val gpsLon: Double?,
    val gpsAccuracyM: Float?,
    val imuSamples: List<RawImuSample>
)

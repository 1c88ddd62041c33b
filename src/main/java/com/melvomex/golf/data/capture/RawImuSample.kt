package com.melvomex.golf.data.capture

/**
 * One IMU sample with optional environment readings.
 *
 * Barometer and magnetometer values are optional and default to null.
 */
data class RawImuSample(
    /** Device-clock timestamp. */
    val tsDevice: Long,
    /** UTC wall-clock millis. */
    val tsUtcMillis: Long,
    val accX: Float,
    val accY: Float,
    val accZ: Float,
    val accMagG: Float,
    val gyroX: Float,
    val gyroY: Float,
    val gyroZ: Float,
    val gyroMag: Float,
    val pressureHpa: Float? = null,
    val magX: Float? = null,
    val magY: Float? = null,
    val magZ: Float? = null,
)

/*
 * One motion sample as sent to the server. It carries the device timestamp plus its formatted
 * time, the accelerometer and gyroscope axes together with their magnitudes, and nullable pressure
 * and magnetometer readings for samples taken without those sensors.
 */
package com.melvomex.golf.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ImuSampleDto(
    @SerializedName("ts_device")    val tsDevice: Long,
    @SerializedName("ts")           val tsUtcKst: String,
    @SerializedName("acc_x")        val accX: Float,
    @SerializedName("acc_y")        val accY: Float,
    @SerializedName("acc_z")        val accZ: Float,
    @SerializedName("acc_mag_g")    val accMagG: Float,
    @SerializedName("gyro_x")       val gyroX: Float,
    @SerializedName("gyro_y")       val gyroY: Float,
    @SerializedName("gyro_z")       val gyroZ: Float,
    @SerializedName("gyro_mag")     val gyroMag: Float,
    @SerializedName("pressure_hpa") val pressureHpa: Float? = null,
    @SerializedName("mag_x")        val magX: Float? = null,
    @SerializedName("mag_y")        val magY: Float? = null,
    @SerializedName("mag_z")        val magZ: Float? = null,
)

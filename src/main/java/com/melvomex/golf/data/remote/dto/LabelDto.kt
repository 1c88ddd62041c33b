/*
 * Holds one labelled time window for upload, with its label timestamp, the window's start and end
 * timestamps, a stroke flag, an optional hole, peak sensor and GPS readings, and its IMU samples.
 * Gson maps each field to the snake_case key in its annotation.
 */
package com.melvomex.golf.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * isStroke is an Int rather than a Boolean, so it is written to JSON as a number. Omitted
 * strokeType, falseType and watchWrist values default to "full", "none" and "left".
 */
data class LabelDto(
    @SerializedName("client_label_id") val clientLabelId: String? = null,
    @SerializedName("hole_number")     val holeNumber: Int? = null,
    @SerializedName("inferred_hole")   val inferredHole: Int? = null,
    @SerializedName("label_ts")        val labelTs: String,
    @SerializedName("window_start_ts") val windowStartTs: String,
    @SerializedName("window_end_ts")   val windowEndTs: String,
    @SerializedName("is_stroke")       val isStroke: Int,
    @SerializedName("stroke_type")     val strokeType: String? = "full",
    @SerializedName("false_type")      val falseType: String? = "none",
    @SerializedName("peak_acc_g")      val peakAccG: Float? = null,
    @SerializedName("peak_gyro")       val peakGyro: Float? = null,
    @SerializedName("gps_lat")         val gpsLat: Double? = null,
    @SerializedName("gps_lon")         val gpsLon: Double? = null,
    @SerializedName("gps_accuracy_m")  val gpsAccuracyM: Float? = null,
    @SerializedName("device_model")    val deviceModel: String? = null,
    @SerializedName("watch_wrist")     val watchWrist: String? = "left",
    @SerializedName("imu_samples")     val imuSamples: List<ImuSampleDto>,
)

/*
 * Describes one recording session: the device and timestamps, optional user, app version, course
 * and notes, and the sample rate.
 */
package com.melvomex.golf.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * sampleHz defaults to 50 when it is not given.
 */
data class SessionBody(
    @SerializedName("device_id")  val deviceId: String,
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("user_id")    val userId: String? = null,
    @SerializedName("course_name") val courseName: String? = null,
    @SerializedName("started_at") val startedAt: String,
    @SerializedName("ended_at")   val endedAt: String? = null,
    @SerializedName("sample_hz")  val sampleHz: Int = 50,
    @SerializedName("notes")      val notes: String? = null,
)

/*
 * Parsed upload reply. A reply of {"error":"db down"} sets only error, and
 * {"data":{"session_id":7}} sets only data.
 */
package com.melvomex.golf.data.remote.dto

import com.google.gson.annotations.SerializedName

/** Either data (accepted) or error (refused). */
data class SessionUploadResponse(
    @SerializedName("data")  val data: SessionUploadResult? = null,
    @SerializedName("error") val error: String? = null,
)

/**
 * session_id is required in an accepted reply, but the inserted counts may be absent, as in a
 * reply that carries only session_id 7.
 */
data class SessionUploadResult(
    @SerializedName("session_id")   val sessionId: Long,
    @SerializedName("gps_inserted") val gpsInserted: Int? = null,
    @SerializedName("imu_inserted") val imuInserted: Int? = null,
)

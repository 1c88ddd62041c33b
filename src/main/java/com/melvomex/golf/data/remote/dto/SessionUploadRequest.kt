/*
 * Wraps a SessionBody with its GPS samples and labels in one upload body. Both lists default to
 * empty.
 */
package com.melvomex.golf.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SessionUploadRequest(
    @SerializedName("session")     val session: SessionBody,
    @SerializedName("gps_samples") val gpsSamples: List<GpsSampleDto> = emptyList(),
    @SerializedName("labels")      val labels: List<LabelDto> = emptyList(),
)

/*
 * Reply of the health check; keys missing from the JSON read as null.
 */
package com.melvomex.golf.data.remote.dto

import com.google.gson.annotations.SerializedName

data class HealthResponse(
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("db") val db: String? = null,
)

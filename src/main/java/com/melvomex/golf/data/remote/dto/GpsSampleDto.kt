/*
 * One GPS fix as sent to the server, with its JSON names fixed by SerializedName. Gson's default
 * settings leave out any optional field that is null.
 */
package com.melvomex.golf.data.remote.dto

import com.google.gson.annotations.SerializedName

data class GpsSampleDto(
    @SerializedName("ts")          val tsUtcKst: String,
    @SerializedName("lat")         val lat: Double,
    @SerializedName("lon")         val lon: Double,
    @SerializedName("accuracy_m")  val accuracyM: Float? = null,
    @SerializedName("speed_mps")   val speedMps: Float? = null,
    @SerializedName("altitude_m")  val altitudeM: Float? = null,
)

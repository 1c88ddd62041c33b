/*
 * Retrofit turns these suspend functions into HTTP calls against the base URL set in
 * NetworkModule. The relative paths resolve under that URL, and request bodies and replies go
 * through Gson.
 */
package com.melvomex.golf.data.remote

import com.melvomex.golf.data.remote.dto.HealthResponse
import com.melvomex.golf.data.remote.dto.SessionUploadRequest
import com.melvomex.golf.data.remote.dto.SessionUploadResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The capture upload server. */
interface SenDectApi {
    @GET("api/health")
    suspend fun health(): HealthResponse

    @POST("api/sessions")
    suspend fun uploadSession(@Body request: SessionUploadRequest): SessionUploadResponse
}

/*
 * Holds one immutable snapshot of the capture screen's state, plus two values derived from its
 * fields.
 */
package com.melvomex.golf.presentation.capture

import com.melvomex.golf.BuildConfig

/**
 * Defaults describe an idle screen with empty buffers and the build-configured API base URL.
 */
data class CaptureScreenState(
    val capturing: Boolean = false,
    val pendingLabels: Int = 0,
    val imuBuffered: Int = 0,
    val gpsBuffered: Int = 0,
    val lastPeakAccG: Float? = null,
    val statusMessage: String = "",
    val uploading: Boolean = false,
    val marking: Boolean = false,
    val apiBaseUrl: String = BuildConfig.API_BASE_URL,
    val strokeType: String = "full",
    val permissionsGranted: Boolean = false,
) {
    /** Sensors deliver once IMU samples reach the engine's buffer. */
    val sensorsOk: Boolean
        get() = imuBuffered > 0

    /**
     * Shows an ellipsis while uploading and otherwise the pending label count, so 3 shows "3".
     */
    val uploadState: String
        get() = if (uploading) "…" else "$pendingLabels"
}

package com.melvomex.golf.data.capture

// ── Status (UI) ───────────────────────────────────────────────────────────────

data class CaptureUiStatus(
    val capturing: Boolean = false,
    val pendingLabels: Int = 0,
    val imuBuffered: Int = 0,
    val gpsBuffered: Int = 0,
    val lastMessage: String = "",
    val lastPeakAccG: Float? = null,
)

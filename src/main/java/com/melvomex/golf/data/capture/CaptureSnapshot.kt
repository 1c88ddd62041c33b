package com.melvomex.golf.data.capture

// ── Snapshot ─────────────────────────────────────────────────────────────────

data class CaptureSnapshot(
    val deviceId: String,
    val deviceModel: String,
    val appVersion: String,
    val startedAtMillis: Long,
    val endedAtMillis: Long,
    val sampleHz: Int,
    val gpsSamples: List<RawGpsSample>,
    val labels: List<PendingStrokeLabel>,
)

/*
 * Builds one upload request from the capture engine's current session snapshot and posts it to the
 * remote API, and also offers a separate server health probe. uploadPending takes a snapshot and
 * formats every millisecond timestamp with ApiTime.formatKst. It nests each label's IMU samples
 * inside that label's DTO and sends the session, GPS samples and labels in a single request. Both
 * public methods return failures as Result values instead of throwing.
 */
package com.melvomex.golf.data.capture

import com.melvomex.golf.data.remote.ApiTime
import com.melvomex.golf.data.remote.SenDectApi
import com.melvomex.golf.data.remote.dto.GpsSampleDto
import com.melvomex.golf.data.remote.dto.ImuSampleDto
import com.melvomex.golf.data.remote.dto.LabelDto
import com.melvomex.golf.data.remote.dto.SessionBody
import com.melvomex.golf.data.remote.dto.SessionUploadRequest
import com.melvomex.golf.data.remote.dto.SessionUploadResult

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CaptureUploadRepository @Inject constructor(
    private val api: SenDectApi,
    private val engine: StrokeCaptureEngine
) {
    suspend fun healthCheck(): Result<String> = runCatching {
        val res = api.health()
        // A null ok counts as failure, and a null db reads as "ok", so db "up" yields "DB up".
        if (res.ok == true) "DB ${res.db ?: "ok"}" else "health failed"
    }

    suspend fun uploadPending(): Result<SessionUploadResult> = runCatching {
        // A null snapshot means no collection session exists, and this ends the call as a failed
        // Result.
        val snapshot = engine.snapshotForUpload()
            ?: error("수집 세션이 없습니다. 먼저 수집을 시작하세요.")
        // A session holding only GPS samples and no labels is refused before any network call.
        if (snapshot.labels.isEmpty()) error("업로드할 타격 라벨이 없습니다.")

        // The app version gets a fixed suffix, so "1.2" is sent as "1.2-melvomex", while the
        // course name and notes are constants.
        val session = SessionBody(
            deviceId = snapshot.deviceId,
            appVersion = "${snapshot.appVersion}-melvomex",
            courseName = "워치 보정 세션",
            startedAt = ApiTime.formatKst(snapshot.startedAtMillis),
            endedAt = ApiTime.formatKst(snapshot.endedAtMillis),
            sampleHz = snapshot.sampleHz,
            notes = "MelvoMex capture upload"
        )
        val gps = snapshot.gpsSamples.map {
            GpsSampleDto(
                tsUtcKst = ApiTime.formatKst(it.tsUtcMillis),
                lat = it.lat,
                lon = it.lon,
                accuracyM = it.accuracyM,
                speedMps = it.speedMps,
                altitudeM = it.altitudeM
            )
        }
        // Every label carries the snapshot-wide device model and a fixed left wrist, and isStroke
        // goes out as 1 or 0.
        val labels = snapshot.labels.map { label ->
            LabelDto(
                clientLabelId = label.clientLabelId,
                labelTs = ApiTime.formatKst(label.labelTsMillis),
                windowStartTs = ApiTime.formatKst(label.windowStartMillis),
                windowEndTs = ApiTime.formatKst(label.windowEndMillis),
                isStroke = if (label.isStroke) 1 else 0,
                strokeType = label.strokeType,
                falseType = label.falseType,
                peakAccG = label.peakAccG,
                peakGyro = label.peakGyro,
                gpsLat = label.gpsLat,
                gpsLon = label.gpsLon,
                gpsAccuracyM = label.gpsAccuracyM,
                deviceModel = snapshot.deviceModel,
                watchWrist = "left",
                imuSamples = label.imuSamples.map { s ->
                    ImuSampleDto(
                        tsDevice = s.tsDevice,
                        tsUtcKst = ApiTime.formatKst(s.tsUtcMillis),
                        accX = s.accX,
                        accY = s.accY,
                        accZ = s.accZ,
                        accMagG = s.accMagG,
                        gyroX = s.gyroX,
                        gyroY = s.gyroY,
                        gyroZ = s.gyroZ,
                        gyroMag = s.gyroMag,
                        pressureHpa = s.pressureHpa,
                        magX = s.magX,
                        magY = s.magY,
                        magZ = s.magZ
                    )
                }
            )
        }

        // Network or parsing exceptions here also become a failed Result and skip the clear step
        // below.
        val response = api.uploadSession(
            SessionUploadRequest(session = session, gpsSamples = gps, labels = labels)
        )
        // With no data, the server's error text is used if present; otherwise a fixed message is
        // used.
        val data = response.data ?: error(response.error ?: "업로드 응답 없음")
        // Pending labels are only dropped once the server has accepted the upload
        engine.clearPendingAfterUpload(snapshot)
        data
    }
}

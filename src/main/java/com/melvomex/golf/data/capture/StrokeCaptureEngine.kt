/*
 * Collects wrist motion and location while capture is running and turns button taps into labelled
 * stroke windows for upload. Each accelerometer event becomes one IMU sample, paired with the
 * latest gyroscope, pressure and magnetic readings, and the IMU deque is trimmed by age. GPS fixes
 * from the tracker go into a size-capped deque. startCapture must run before markStroke, which
 * waits out the after-tap half of the window and then cuts the labelled samples from the buffer.
 * Buffers and labels are shared with the sensor thread under the engine's monitor, and every
 * change is pushed to the status flow.
 */
package com.melvomex.golf.data.capture

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import com.melvomex.golf.BuildConfig
import com.melvomex.golf.capture.OngoingSessionNotifier
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * IMU 50 Hz 링 버퍼 + GPS 버퍼 + 수집 버튼 탭 시 라벨 생성.
 */
@Singleton
class StrokeCaptureEngine @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ongoingNotifier: OngoingSessionNotifier,
) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** 센서 리스너 등록(수집 중) 여부. */
    private var listenerRegistered = false

    /** 연속 표본 (가장 최근 6초 한도 유지). */
    private val imuBuffer = ArrayDeque<RawImuSample>()
    /**
     * Holds at most MAX_GPS_SAMPLES fixes, dropping the oldest first.
     */
    private val gpsBuffer = ArrayDeque<RawGpsSample>()

    /** 누적된 라벨. */
    private val pendingLabels = mutableListOf<PendingStrokeLabel>()

    /**
     * Holds the most recent gyroscope vector so accelerometer events can pair with it; until the
     * first gyro event it is all zeros.
     */
    private val latestGyro = AtomicReference(FloatArray(3))
    private val latestGps = AtomicReference<RawGpsSample?>(null)
    /**
     * Lets only one markStroke wait run at a time; it is atomic because the wait happens outside
     * the monitor.
     */
    private val marking = AtomicBoolean(false)

    private val _status = MutableStateFlow(CaptureUiStatus())
    val status: StateFlow<CaptureUiStatus> = _status.asStateFlow()

    private val gpsTracker = WearGpsTracker(
        context = context,
        onSample = ::onGpsSample,
        onStatus = ::publish,
    )

    /** 기기 모델명. */
    fun getDeviceModel(): String = Build.MODEL ?: "unknown"

    /** Settings.Secure.ANDROID_ID 를 해시 없이 그대로 사용. */
    val deviceId: String by lazy {
        // Spaces become hyphens after lowercasing, so a model "Ab Cd" yields "wear-ab-cd-"
        // followed by the id.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        "wear-${Build.MODEL}-$androidId".lowercase().replace(' ', '-')
    }

    @Synchronized
    fun startCapture() {
        // Repeated starts are no-ops, so an active session's buffers are never wiped.
        if (listenerRegistered) return
        // This is reset here and after each upload; snapshotForUpload returns null until the first
        // start.
        sessionStartedAt = System.currentTimeMillis()
        imuBuffer.clear()
        gpsBuffer.clear()
        pendingLabels.clear()
        latestGps.set(null)
        registerSensors()
        listenerRegistered = true
        publish("수집 시작")
        gpsTracker.start()
        // 수집 중 지속 알림 표시.
        ongoingNotifier.showCapturing(pendingLabels.size)
    }

    @Synchronized
    fun stopCapture() {
        // Stopping keeps buffers and labels, so collected labels can still be uploaded.
        if (!listenerRegistered) return
        sensorManager.unregisterListener(sensorListener)
        gpsTracker.stop()
        // 수집 종료 시 지속 알림 제거.
        ongoingNotifier.hideCapturing()
        listenerRegistered = false
        publish("수집 중지")
    }

    /**
     * 수집 버튼 탭 — ±2 초 윈도우를 2 초 대기 후 라벨로 확정.
     * 라벨 생성 중에는 같은 탭이 처리되지 않도록 마킹 플래그를 사용.
     */
    suspend fun markStroke(
        isStroke: Boolean = true,
        strokeType: String = "full",
        falseType: String = "none",
    ): PendingStrokeLabel? {
        if (!listenerRegistered) {
            publish("먼저 수집을 시작하세요")
            return null
        }
        // A tap that arrives while an earlier window is still pending is rejected rather than
        // queued.
        if (!marking.compareAndSet(false, true)) {
            publish("이전 타격 처리 중…")
            return null
        }
        val tapTime = System.currentTimeMillis()
        // For a tap at t the window is t-2000 to t+2000, and both ends are inclusive in the filter
        // below.
        val start = tapTime - WINDOW_BEFORE_MS
        val end = tapTime + WINDOW_AFTER_MS

        try {
            vibrate()
            publish("윈도우 수집 중…")
            // Suspends without holding the lock, so the sensor thread can keep appending the
            // after-tap samples.
            delay(WINDOW_AFTER_MS)

            return synchronized(this) {
                // At this point now is about t+2000, and trimming keeps samples newer than
                // now-6000, i.e. t-4000, so the window start t-2000 is still buffered.
                val imuWindow = imuBuffer.filter { it.tsUtcMillis in start..end }
                if (imuWindow.isEmpty()) {
                    publish("IMU 버퍼 부족")
                    // This returns from markStroke itself, and the finally block still clears the
                    // marking flag.
                    return null
                }
                // maxOf throws on an empty list, which is why the empty check comes first.
                val peakAcc = imuWindow.maxOf { it.accMagG }
                val peakGyro = imuWindow.maxOf { it.gyroMag }
                // This is the latest fix at filter time, not at the tap, and it is null if no fix
                // has arrived since the start.
                val gps = latestGps.get()

                val label = PendingStrokeLabel(
                    clientLabelId = "L-${UUID.randomUUID().toString().take(8)}",
                    labelTsMillis = tapTime,
                    windowStartMillis = start,
                    windowEndMillis = end,
                    isStroke = isStroke,
                    strokeType = strokeType,
                    falseType = falseType,
                    peakAccG = peakAcc,
                    peakGyro = peakGyro,
                    gpsLat = gps?.lat,
                    gpsLon = gps?.lon,
                    gpsAccuracyM = gps?.accuracyM,
                    imuSamples = imuWindow,
                )
                pendingLabels += label
                val gpsNote = if (gps != null) " · GPS OK" else " · GPS 없음"
                publish("타격 ${pendingLabels.size}건 · peak ${"%.2f".format(peakAcc)}G$gpsNote")
                _status.update { it.copy(lastPeakAccG = peakAcc) }
                // 라벨 추가 시 지속 알림 건수 갱신
                ongoingNotifier.showCapturing(pendingLabels.size)
                label
            }
        } finally {
            // Runs on every exit, including cancellation during the delay, so marking never stays
            // stuck.
            marking.set(false)
        }
    }

    /** 현재 대기 라벨+메타를 서버 업로드용 스냅샷으로 복사. 수집 시작 전이면 null. */
    @Synchronized
    fun snapshotForUpload(): CaptureSnapshot? {
        // Returns null until capture has started at least once.
        val startedAt = sessionStartedAt ?: return null
        return CaptureSnapshot(
            deviceId = deviceId,
            deviceModel = getDeviceModel(),
            appVersion = BuildConfig.VERSION_NAME,
            startedAtMillis = startedAt,
            endedAtMillis = System.currentTimeMillis(),
            sampleHz = SAMPLE_HZ,
            gpsSamples = gpsBuffer.toList(),
            labels = pendingLabels.toList(),
        )
    }

    /** Drops only what [uploaded] carried; labels and GPS fixes added during the upload stay. */
    @Synchronized
    fun clearPendingAfterUpload(uploaded: CaptureSnapshot) {
        // Removal goes by equality, so only items equal to what was sent are dropped and newer
        // ones stay.
        pendingLabels.removeAll(uploaded.labels.toSet())
        gpsBuffer.removeAll(uploaded.gpsSamples.toSet())
        // Moves the session start forward, so the next snapshot's time range begins after this
        // upload.
        sessionStartedAt = System.currentTimeMillis()
        publish("업로드 반영 · 버퍼 초기화")
        // 타격 건수 리셋 후 지속 알림도 갱신 — 계속 수집 중이면 남은 건수로 재등장.
        if (listenerRegistered) {
            ongoingNotifier.showCapturing(pendingLabels.size)
        } else {
            ongoingNotifier.hideCapturing()
        }
    }

    fun hasLocationPermission(): Boolean = gpsTracker.hasLocationPermission()

    /** 아직 업로드되지 않은 수집 건수. */
    fun pendingCount(): Int = synchronized(this) { pendingLabels.size }

    /**
     * Written by startCapture and clearPendingAfterUpload, both synchronized.
     */
    private var sessionStartedAt: Long? = null

    private fun registerSensors() {
        listOf(
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_PRESSURE,
            Sensor.TYPE_MAGNETIC_FIELD,
        ).forEach { type ->
            sensorManager.getDefaultSensor(type)?.let {
                // Sensors the device lacks are skipped, leaving pressure or magnetic fields null
                // in every sample.
                sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_GAME)
            }
        }
    }

    /**
     * Only accelerometer events produce samples, so the buffer's rate follows the accelerometer
     * under SENSOR_DELAY_GAME; SAMPLE_HZ is just reported.
     */
    private val sensorListener = object : SensorEventListener {
        private var lastPressure: Float? = null
        private var lastMag: FloatArray? = null

        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_PRESSURE -> lastPressure = event.values[0]
                // The arrays are copied because the event's values array may be reused.
                Sensor.TYPE_MAGNETIC_FIELD -> lastMag = event.values.copyOf(3)
                Sensor.TYPE_GYROSCOPE -> latestGyro.set(event.values.copyOf(3))
                Sensor.TYPE_ACCELEROMETER -> {
                    val gyro = latestGyro.get()
                    val ax = event.values[0]; val ay = event.values[1]; val az = event.values[2]
                    // This converts to g: a watch at rest reads about 9.81 m/s², which gives
                    // roughly 1.0.
                    val accMag = sqrt(ax * ax + ay * ay + az * az) / SensorManager.GRAVITY_EARTH
                    val gMag = sqrt(gyro[0] * gyro[0] + gyro[1] * gyro[1] + gyro[2] * gyro[2])
                    // A wall-clock timestamp is used so samples compare directly with the tap time
                    // in markStroke.
                    val now = System.currentTimeMillis()
                    val sample = RawImuSample(
                        tsDevice = SystemClock.elapsedRealtime(),
                        tsUtcMillis = now,
                        accX = ax, accY = ay, accZ = az, accMagG = accMag,
                        gyroX = gyro[0], gyroY = gyro[1], gyroZ = gyro[2], gyroMag = gMag,
                        pressureHpa = lastPressure,
                        magX = lastMag?.getOrNull(0),
                        magY = lastMag?.getOrNull(1),
                        magZ = lastMag?.getOrNull(2),
                    )
                    // The label qualifier is needed because plain this here is the listener
                    // object, not the engine whose monitor guards the buffers.
                    synchronized(this@StrokeCaptureEngine) {
                        imuBuffer.addLast(sample)
                        // Trimming on every append keeps the deque to about six seconds of
                        // samples.
                        trimImu(now)
                        _status.update {
                            it.copy(capturing = listenerRegistered, pendingLabels = pendingLabels.size, imuBuffered = imuBuffer.size, gpsBuffered = gpsBuffer.size)
                        }
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    private fun onGpsSample(s: RawGpsSample) {
        // The fix is set before taking the lock, so markStroke can read it without waiting.
        latestGps.set(s)
        synchronized(this) {
            gpsBuffer.addLast(s)
            // With the cap at 3600 the deque never exceeds that size; each extra fix evicts the
            // oldest.
            while (gpsBuffer.size > MAX_GPS_SAMPLES) gpsBuffer.removeFirst()
            _status.update {
                it.copy(capturing = listenerRegistered, pendingLabels = pendingLabels.size, imuBuffered = imuBuffer.size, gpsBuffered = gpsBuffer.size)
            }
        }
    }

    private fun trimImu(now: Long) {
        // Example: at now=10000 every sample stamped before 4000 is dropped.
        val minKeep = now - IMU_KEEP_MS
        while (imuBuffer.isNotEmpty() && imuBuffer.first().tsUtcMillis < minKeep) imuBuffer.removeFirst()
    }

    private fun vibrate() {
        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(VibratorManager::class.java)).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Gives a 50 ms buzz to confirm that the tap registered.
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    private fun publish(message: String) {
        _status.update {
            // This snapshots the counters together with the message; some callers invoke it
            // without holding the monitor.
            it.copy(capturing = listenerRegistered, pendingLabels = pendingLabels.size, imuBuffered = imuBuffer.size, gpsBuffered = gpsBuffer.size, lastMessage = message)
        }
    }

    companion object {
        const val SAMPLE_HZ = 50
        const val IMU_KEEP_MS = 6_000L
        const val WINDOW_BEFORE_MS = 2_000L
        const val WINDOW_AFTER_MS = 2_000L
        const val MAX_GPS_SAMPLES = 3600
    }
}

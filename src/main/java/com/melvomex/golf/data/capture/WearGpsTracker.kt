/*
 * Collects location fixes on the watch from two paths at once: Fused Location Provider updates
 * with one-shot last and current requests, and LocationManager listeners for GPS, network and
 * passive providers. Every fix from either path goes into accept, which drops fixes while stopped,
 * drops (0,0) fixes that have no accuracy, throttles all sources together to one sample per 800
 * ms, and hands a RawGpsSample to onSample. start must run before any sample is emitted. stop
 * clears the running flag before unregistering, so callbacks that arrive late are ignored.
 */
package com.melvomex.golf.data.capture

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 워치 GPS 수신을 위한 다중 경로 트래커.
 *
 * - **FusedLocationProviderClient** (Play Services): 기본 경로.
 * - **LocationManager (GPS + Network + Passive) 병행 등록**: Fused 와 함께 등록되는 폴백.
 *
 * 위치 제공자 등록 결과는 onStatus 로 알리고,
 * 새 fix 가 들어오면 onSample 콜백을 호출한다. stop() 을 호출하면
 * LocationManager·Fused 콜백이 모두 해제된다.
 */
class WearGpsTracker(
    private val context: Context,
    private val onSample: (RawGpsSample) -> Unit,
    private val onStatus: (String) -> Unit = {},
) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    // Makes start and stop idempotent and gates accept; it is the only flag checked when a fix
    // arrives.
    private val running = AtomicBoolean(false)
    private var fusedCallback: LocationCallback? = null
    private var cancellation: CancellationTokenSource? = null
    // Throttle timestamp shared by all sources. It is reset to 0 in start so the first fix after a
    // restart always passes.
    private var lastAcceptedAt: Long = 0L
    // Names of the LocationManager providers that registered; used only in the status text and
    // cleared on stop.
    private val lmProviders = mutableListOf<String>()

    fun start() {
        // A second start while running returns without registering anything again.
        if (!running.compareAndSet(false, true)) return
        if (!hasLocationPermission()) {
            onStatus("위치 권한 없음 — GPS 제외")
            // Resets the flag so a later start can retry once permission is granted.
            running.set(false)
            return
        }
        lastAcceptedAt = 0L
        // Both paths are registered side by side, and their fixes compete through the same
        // throttle in accept.
        startFused()
        startLocationManagerFallback()
    }

    fun stop() {
        if (!running.compareAndSet(true, false)) return
        // Removal failures are swallowed so the rest of the teardown still runs.
        fusedCallback?.let { runCatching { fusedClient.removeLocationUpdates(it) } }
        fusedCallback = null
        // Only the high-accuracy token is kept here. The balanced fallback request uses its own
        // token, so its result can still arrive, but accept drops it because running is already
        // false.
        cancellation?.cancel()
        cancellation = null
        // One listener serves every provider, so a single removeUpdates unregisters all of them.
        runCatching { locationManager.removeUpdates(locationListener) }
        lmProviders.clear()
    }

    /* ── 1) Fused (Play Services) ───────────────────────────────── */
    @SuppressLint("MissingPermission")
    private fun startFused() {
        try {
            // Distance 0 keeps updates coming while standing still; accept then caps the emitted
            // rate at 800 ms.
            val req = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_MS)
                .setMinUpdateIntervalMillis(MIN_INTERVAL_MS)
                .setMinUpdateDistanceMeters(0f)
                .setWaitForAccurateLocation(false)
                .build()
            val cb = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // Only the newest location of a batched result is used.
                    result.lastLocation?.let { accept(it, "fused") }
                }
            }
            fusedCallback = cb
            fusedClient.requestLocationUpdates(req, cb, Looper.getMainLooper())

            // 즉시 마지막 fix
            fusedClient.lastLocation
                .addOnSuccessListener { loc -> if (loc != null) accept(loc, "last") else onStatus("GPS lastLocation 없음 · 수신 대기") }
                .addOnFailureListener { onStatus("GPS lastLocation 실패") }

            // 고정밀 current 한 번 + balanced 폴백
            val tokenHigh = CancellationTokenSource().also { cancellation = it }
            // A high-accuracy one-shot request; when it returns null, a balanced-power request is
            // tried once.
            fusedClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, tokenHigh.token)
                .addOnSuccessListener { loc ->
                    if (loc != null) {
                        accept(loc, "current")
                        onStatus("GPS 수신 · ±${loc.accuracy.toInt()}m")
                    } else {
                        // 폴백: balanced 타입 한 번
                        fusedClient.getCurrentLocation(
                            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                            CancellationTokenSource().token,
                        ).addOnSuccessListener { bal ->
                            if (bal != null) {
                                accept(bal, "current-bal")
                                onStatus("GPS(저전력) · ±${bal.accuracy.toInt()}m")
                            } else {
                                onStatus("GPS fix 대기 중…(야외·위치 ON 확인)")
                            }
                        }
                    }
                }
                .addOnFailureListener { onStatus("GPS current 실패 · LM 폴백") }
        } catch (e: SecurityException) {
            onStatus("GPS 권한 거부(Fused)")
        } catch (t: Throwable) {
            onStatus("Fused 불가: ${t.javaClass.simpleName}")
        }
    }

    /* ── 2) LocationManager fallback (GPS + Network + Passive) ─ */
    @SuppressLint("MissingPermission")
    private fun startLocationManagerFallback() {
        val candidates = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER,
        )
        var registered = 0
        for (p in candidates) {
            val enabled = runCatching { locationManager.isProviderEnabled(p) }.getOrDefault(false)
            // Passive is registered even when reported as disabled. GPS and network are skipped
            // unless enabled.
            if (!enabled && p != LocationManager.PASSIVE_PROVIDER) continue
            try {
                locationManager.requestLocationUpdates(
                    p,
                    INTERVAL_MS,
                    0f,
                    locationListener,
                    Looper.getMainLooper(),
                )
                lmProviders += p
                registered++
                // 알려진 마지막 fix 는 provider 별로 즉시 시도
                locationManager.getLastKnownLocation(p)?.let { accept(it, p) }
            } catch (e: SecurityException) {
                onStatus("GPS 권한 거부($p)")
            } catch (e: IllegalArgumentException) {
                // 지원되지 않는 provider 는 조용히 무시
            }
        }
        // Status reflects only LocationManager registrations; Fused success or failure is reported
        // separately.
        if (registered == 0) {
            onStatus("위치 제공자 없음 — 설정에서 위치 ON")
        } else {
            onStatus("위치 수신 등록: ${lmProviders.joinToString(",")}")
        }
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // The provider name becomes the source, so "gps" fixes also update the status text.
            accept(location, location.provider ?: "lm")
        }
        @Deprecated("Deprecated in Java") override fun onStatusChanged(
            provider: String?, status: Int, extras: Bundle?,
        ) = Unit

        override fun onProviderEnabled(provider: String) = Unit
        override fun onProviderDisabled(provider: String) = Unit
    }

    /* ── Common filter & emit ───────────────────────────────────── */
    private fun accept(location: Location, source: String) {
        // Stops fixes delivered after stop, or from requests that were never cancelled, from
        // reaching onSample.
        if (!running.get()) return

        // 정확도 정보 없는 (0,0) 좌표 거부
        if (!location.hasAccuracy() && location.latitude == 0.0 && location.longitude == 0.0) return

        // The sample uses the receive time, not the fix's own time.
        val now = System.currentTimeMillis()
        // 최소 간격 미만의 재전송은 무시, 같은 좌표 반복은 허용
        if (now - lastAcceptedAt < MIN_ACCEPT_GAP_MS) return
        lastAcceptedAt = now

        onSample(
            RawGpsSample(
                tsUtcMillis = now,
                lat = location.latitude,
                lon = location.longitude,
                accuracyM = if (location.hasAccuracy()) location.accuracy else null,
                speedMps = if (location.hasSpeed()) location.speed else null,
                altitudeM = if (location.hasAltitude()) location.altitude.toFloat() else null,
            ),
        )
        // Only gps, fused and current sources update the status; last, current-bal, network and
        // passive fixes stay silent.
        if (source == LocationManager.GPS_PROVIDER ||
            source == "fused" || source == "current"
        ) {
            onStatus(
                "GPS ${"%.5f".format(location.latitude)},${"%.5f".format(location.longitude)} · ±${location.accuracy.toInt()}m",
            )
        }
    }

    // Either fine or coarse permission is enough to start.
    fun hasLocationPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        return fine || coarse
    }

    companion object {
        private const val INTERVAL_MS = 1000L
        private const val MIN_INTERVAL_MS = 500L
        /**
         * Set between MIN_INTERVAL_MS and INTERVAL_MS, so fused bursts at 500 ms are thinned while
         * 1000 ms updates pass.
         */
        private const val MIN_ACCEPT_GAP_MS = 800L
    }
}

/*
 * Turns the watch's motion, environment and heart-rate sensors plus location into a live list of
 * display rows, one per sensor and one for GPS. Collecting observeSnapshot fills an
 * insertion-ordered map with a placeholder row for each wanted sensor and GPS, then registers
 * sensor and location listeners. Each callback overwrites its row and resends the whole list. The
 * permission helpers decide whether heart rate and location are registered at all, and awaitClose
 * unregisters everything when the collector stops; the flow is cold, so every collector gets its
 * own registrations.
 */
package com.melvomex.golf.sensor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 워치 센서(가속도·자이로·지자기·심박·기압·조도·온도·걸음수)와 GPS 상태를 스냅샷 Flow 로 제공.
 */
@Singleton
class WatchSensorMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeSnapshot(): Flow<SensorUiSnapshot> = callbackFlow {
        // Rows keep the order in which their id was first inserted (wanted order, then gps); later
        // puts replace the value in place without moving it.
        val state = linkedMapOf<String, SensorReading>()

        // trySend never suspends and its result is ignored, so a snapshot that cannot be buffered
        // is lost, but the next put sends the full current list anyway.
        fun emit() {
            trySend(
                SensorUiSnapshot(
                    readings = state.values.toList(),
                    samplingHint = "GAME (~50Hz)",
                ),
            )
        }

        // 항목을 갱신할 때마다 전체 목록을 다시 보냄
        fun put(
            id: String,
            title: String,
            available: Boolean,
            primary: String,
            detail: String = "",
        ) {
            // Ids must match those used by the sensor and location callbacks, otherwise a second
            // row would appear instead of an update.
            state[id] = SensorReading(id, title, available, primary, detail)
            emit()
        }

        // Each id and title here must equal the literals passed to put in onSensorChanged, so that
        // live values replace the placeholder rows created from this list.
        val wanted = listOf(
            SensorSpec("acc", "가속도계", Sensor.TYPE_ACCELEROMETER),
            SensorSpec("gyro", "자이로스코프", Sensor.TYPE_GYROSCOPE),
            SensorSpec("mag", "지자기", Sensor.TYPE_MAGNETIC_FIELD),
            SensorSpec("hr", "심박(PPG)", Sensor.TYPE_HEART_RATE),
            SensorSpec("pressure", "기압계", Sensor.TYPE_PRESSURE),
            SensorSpec("light", "조도", Sensor.TYPE_LIGHT),
            SensorSpec("temp", "주변온도", Sensor.TYPE_AMBIENT_TEMPERATURE),
            SensorSpec("step", "걸음수", Sensor.TYPE_STEP_COUNTER),
        )

        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // Readings are formatted into a primary text and a detail text; the axes of a
                // three-axis sensor are reduced to one magnitude. Example: a watch at rest reading
                // x0 y0 z9.81 m/s² gives mag 9.81, and 9.81 / 9.80665 shows as "1.00 G".
                when (event.sensor.type) {
                    Sensor.TYPE_ACCELEROMETER -> {
                        val x = event.values[0]; val y = event.values[1]; val z = event.values[2]
                        val mag = kotlin.math.sqrt(x * x + y * y + z * z)
                        put(
                            "acc",
                            "가속도계",
                            true,
                            String.format(Locale.US, "%.2f G", mag / SensorManager.GRAVITY_EARTH),
                            String.format(Locale.US, "x%.2f y%.2f z%.2f m/s²", x, y, z),
                        )
                    }
                    Sensor.TYPE_GYROSCOPE -> {
                        val x = event.values[0]; val y = event.values[1]; val z = event.values[2]
                        val mag = kotlin.math.sqrt(x * x + y * y + z * z)
                        put(
                            "gyro",
                            "자이로스코프",
                            true,
                            String.format(Locale.US, "%.2f rad/s", mag),
                            String.format(Locale.US, "x%.2f y%.2f z%.2f", x, y, z),
                        )
                    }
                    Sensor.TYPE_MAGNETIC_FIELD -> {
                        val x = event.values[0]; val y = event.values[1]; val z = event.values[2]
                        val mag = kotlin.math.sqrt(x * x + y * y + z * z)
                        put(
                            "mag",
                            "지자기",
                            true,
                            String.format(Locale.US, "%.1f µT", mag),
                            String.format(Locale.US, "x%.1f y%.1f z%.1f", x, y, z),
                        )
                    }
                    // A reading of zero or less is shown as the measuring placeholder instead of
                    // "0 bpm".
                    Sensor.TYPE_HEART_RATE -> {
                        val bpm = event.values[0]
                        put(
                            "hr",
                            "심박(PPG)",
                            true,
                            if (bpm > 0) String.format(Locale.US, "%.0f bpm", bpm) else "측정 중…",
                            "광학 PPG",
                        )
                    }
                    Sensor.TYPE_PRESSURE -> {
                        val hpa = event.values[0]
                        put(
                            "pressure",
                            "기압계",
                            true,
                            String.format(Locale.US, "%.1f hPa", hpa),
                            "고도/경사 추정용",
                        )
                    }
                    Sensor.TYPE_LIGHT -> {
                        put(
                            "light",
                            "조도",
                            true,
                            String.format(Locale.US, "%.0f lx", event.values[0]),
                            "",
                        )
                    }
                    Sensor.TYPE_AMBIENT_TEMPERATURE -> {
                        put(
                            "temp",
                            "주변온도",
                            true,
                            String.format(Locale.US, "%.1f °C", event.values[0]),
                            "",
                        )
                    }
                    // The counter value is the running total since boot, not steps taken during
                    // this collection.
                    Sensor.TYPE_STEP_COUNTER -> {
                        put(
                            "step",
                            "걸음수",
                            true,
                            String.format(Locale.US, "%.0f 걸음", event.values[0]),
                            "부팅 이후 누적",
                        )
                    }
                }
            }

            // Accuracy changes are ignored; rows only change on new values.
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
        }

        // 먼저 모든 항목을 대기 상태로 채운 뒤 리스너를 등록
        wanted.forEach { spec ->
            val sensor = sensorManager.getDefaultSensor(spec.type)
            if (sensor == null) {
                put(spec.id, spec.title, false, "없음", "이 기기에 센서 없음")
            } else {
                put(spec.id, spec.title, true, "대기 중…", sensor.name)
            }
        }
        // The availability flag set here is provisional; one of the location branches below always
        // overwrites this row.
        put("gps", "GPS", hasLocationPermission(), "대기 중…", "위치 권한 필요 시 허용")

        wanted.forEach { spec ->
            val sensor = sensorManager.getDefaultSensor(spec.type)
            if (sensor != null) {
                // Without BODY_SENSORS the heart-rate sensor is never registered during this
                // collection, so the row stays at the permission message until the flow is
                // collected again after the grant.
                if (spec.type == Sensor.TYPE_HEART_RATE && !hasBodySensorPermission()) {
                    put("hr", "심박(PPG)", true, "권한 필요", "BODY_SENSORS 허용 후 표시")
                } else {
                    // The one listener object is registered for every present sensor and tells
                    // them apart by event.sensor.type.
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
                }
            }
        }

        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                put(
                    "gps",
                    "GPS",
                    true,
                    String.format(Locale.US, "%.1f m 정확도", location.accuracy),
                    String.format(
                        Locale.US,
                        "%.5f, %.5f · %.1f m/s",
                        location.latitude,
                        location.longitude,
                        location.speed,
                    ),
                )
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) =
                Unit

            override fun onProviderEnabled(provider: String) = Unit
            // A disabled provider keeps the row marked available but shows the inactive text, with
            // the provider name as detail.
            override fun onProviderDisabled(provider: String) {
                put("gps", "GPS", true, "비활성", provider)
            }
        }

        if (hasLocationPermission()) {
            try {
                // GPS is preferred; the network provider is used only when GPS is off, and with
                // neither enabled no updates are requested.
                val provider = when {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ->
                        LocationManager.GPS_PROVIDER
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ->
                        LocationManager.NETWORK_PROVIDER
                    else -> null
                }
                if (provider != null) {
                    // Updates arrive at most about once per second and only after moving at least
                    // 0.5 m.
                    locationManager.requestLocationUpdates(
                        provider,
                        1000L,
                        0.5f,
                        locationListener,
                    )
                    // The last cached fix, which may be old, is passed through the same callback
                    // so the row shows a position before the first new update arrives.
                    locationManager.getLastKnownLocation(provider)?.let { last ->
                        locationListener.onLocationChanged(last)
                    }
                } else {
                    put("gps", "GPS", true, "제공자 없음", "GPS/네트워크 위치 꺼짐")
                }
            } catch (_: SecurityException) {
                put("gps", "GPS", false, "권한 거부", "")
            }
        } else {
            put("gps", "GPS", false, "권한 필요", "위치 권한 허용 필요")
        }

        // The producer stays open until the collector cancels; unregisterListener without a sensor
        // argument removes this listener from every sensor it was registered on.
        awaitClose {
            sensorManager.unregisterListener(listener)
            // Any exception from removing location updates is swallowed, so teardown completes
            // even when no updates were ever requested.
            runCatching { locationManager.removeUpdates(locationListener) }
        }
    }.distinctUntilChanged()

    /**
     * Checked only when a collection starts, not while it is running.
     */
    fun hasBodySensorPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.BODY_SENSORS) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Either fine or coarse permission is enough to request updates; with coarse only, the
     * reported accuracy will be lower.
     */
    fun hasLocationPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        return fine || coarse
    }

    /**
     * Links a row id and title to the Android sensor type constant used to look up the default
     * sensor.
     */
    private data class SensorSpec(val id: String, val title: String, val type: Int)
}

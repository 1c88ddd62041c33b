/*
 * Walks the sensor overview screen with Robolectric supplying one named accelerometer, no
 * gyroscope or heart-rate sensor, and an enabled GPS provider without location permission at
 * first. The test starts monitoring and checks each sensor row's status. It grants the permissions
 * through the activity's result callback and feeds one reading and one fix. It then stops
 * monitoring and checks that every sensor and location listener is gone.
 */
package com.melvomex.golf.presentation.sensors

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melvomex.golf.MainActivity
import com.melvomex.golf.tap
import com.melvomex.golf.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Job 10: the sensor overview, with Robolectric's sensors and location. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
class SensorJourneyTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(it).setName("LSM6DSO Accelerometer") }

    @Before
    fun setUp() {
        sensors.addSensor(accelerometer)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        compose.waitUntilAtLeastOneExists(hasText("Start Round"), 5_000)
    }

    @Test
    fun monitoringShowsEachSensorAndGpsAndAsksForPermissions() {
        compose.tap("Sensors")
        // The header names the sampling rate, GAME at about 50 Hz.
        compose.waitForText("Sensors · GAME (~50Hz)")
        compose.tap("Start")
        compose.waitForText("가속도계 · 대기 중…")
        compose.waitForText("자이로스코프 · 없음")
        compose.waitForText("심박(PPG) · 없음")
        compose.waitForText("GPS · 권한 필요")
        compose.waitForText("BODY_SENSORS: 필요")
        // One z-axis reading of exactly GRAVITY_EARTH shows as 1.00 G.
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, SensorManager.GRAVITY_EARTH)).setTimestamp(1).build(),
            accelerometer,
        )
        compose.waitForText("가속도계 · 1.00 G")

        compose.tap("Permissions")
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // The permissions are granted on the app shadow first. Only then is the result delivered
        // to the activity, so the screen rechecks them and finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.BODY_SENSORS, Manifest.permission.ACCESS_FINE_LOCATION)
        compose.activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        compose.waitForText("BODY_SENSORS: OK")
        compose.waitForText("위치: OK")
        // The fix's accuracy of 3 m is shown with one decimal.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.5; longitude = 127.0; accuracy = 3f })
        compose.waitForText("GPS · 3.0 m 정확도")

        compose.tap("Stop")
        compose.waitForText("Start")
        assertTrue(sensors.listeners.isEmpty())
        assertEquals(0, locations.getLocationUpdateListeners().size)
        // Capture is reachable from here and opens in the Idle state.
        compose.tap("Capture")
        compose.waitForText("Idle")
    }
}

package com.melvomex.golf.presentation.sensors

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melvomex.golf.MainActivity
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

    private fun tap(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
    }

    private fun waitFor(text: String) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }.isSuccess) return
            Thread.sleep(100)
        }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun monitoringShowsEachSensorAndGpsAndAsksForPermissions() {
        tap("Sensors")
        waitFor("Sensors · GAME (~50Hz)")
        tap("Start")
        waitFor("가속도계 · 대기 중…")
        waitFor("자이로스코프 · 없음")
        waitFor("심박(PPG) · 없음")
        waitFor("GPS · 권한 필요")
        waitFor("BODY_SENSORS: 필요")
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, SensorManager.GRAVITY_EARTH)).setTimestamp(1).build(),
            accelerometer,
        )
        waitFor("가속도계 · 1.00 G")

        tap("Permissions")
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(Manifest.permission.BODY_SENSORS, Manifest.permission.ACCESS_FINE_LOCATION)
        compose.activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        waitFor("BODY_SENSORS: OK")
        waitFor("위치: OK")
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.5; longitude = 127.0; accuracy = 3f })
        waitFor("GPS · 3.0 m 정확도")

        tap("Stop")
        waitFor("Start")
        assertTrue(sensors.listeners.isEmpty())
        assertEquals(0, locations.getLocationUpdateListeners().size)
        tap("Capture")
        waitFor("Idle")
    }
}

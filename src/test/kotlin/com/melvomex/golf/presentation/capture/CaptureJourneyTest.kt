/*
 * Drives MainActivity's capture screen end to end on a round-watch configuration. Robolectric's
 * shadow sensor and location managers feed accelerometer events and GPS fixes, and a MockWebServer
 * answers the API calls. setUp points NetworkModule at the server through a system property,
 * registers the sensors, grants fine location, enables GPS and opens the capture screen from home,
 * so every test begins there in the Idle state. tearDown clears the property and shuts the server
 * down.
 */
package com.melvomex.golf.presentation.capture

import android.Manifest
import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melvomex.golf.MainActivity
import com.melvomex.golf.capture.OngoingSessionNotifier
import com.melvomex.golf.di.NetworkModule
import com.melvomex.golf.notificationText
import com.melvomex.golf.tap
import com.melvomex.golf.waitForText
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Jobs 11–13: capture, server health and upload, through the screens against a local server. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
class CaptureJourneyTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    private val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before the capture screen opens, so the base URL the app reads is the local server's
        // root.
        System.setProperty(NetworkModule.API_BASE_URL_PROPERTY, server.url("/").toString())
        sensors.addSensor(accelerometer)
        sensors.addSensor(gyroscope)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Home must be composed before its Capture Round button can be tapped.
        compose.waitUntilAtLeastOneExists(hasText("Start Round"), 5_000)
        compose.tap("Capture Round")
        compose.waitForText("Idle")
    }

    @After
    fun tearDown() {
        System.clearProperty(NetworkModule.API_BASE_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Gravity multiples go on the z axis, so the derived magnitude equals g; 3f yields the 3.00G
     * peak the status line reports.
     */
    private fun accelerate(g: Float) = sensors.sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, g * SensorManager.GRAVITY_EARTH))
            .setTimestamp(System.nanoTime()).build(),
        accelerometer,
    )

    /**
     * One fix with 4 m accuracy and the current time, so a label marked right after it reports GPS
     * OK and carries this latitude.
     */
    private fun fix() = locations.simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.5665; longitude = 126.978; accuracy = 4f; time = System.currentTimeMillis()
        },
    )

    /** Taps [button] and lets its 2 s window pass with IMU samples in it. */
    private fun mark(button: String) {
        compose.tap(button)
        listOf(1f, 3f, 1.2f).forEach { accelerate(it) }
        // Idling the main looper for 2.1 s lets the label's window after the tap close on the main
        // thread's clock, so the stored label holds the three samples sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100))
    }

    @Test
    fun startAndStopRunSensorsGpsAndTheCaptureNotification() {
        // The request is made when the activity launches, before any tap, so the last request
        // already lists all three permissions.
        val asked = shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.toList()
        assertTrue(asked.containsAll(listOf(Manifest.permission.BODY_SENSORS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)))

        compose.tap("Start")
        compose.waitForText("Recording")
        // Recording leaves one registered sensor listener; Stop must remove it together with the
        // location listener and the capture notification.
        assertEquals(1, sensors.listeners.size)
        assertTrue(locations.getLocationUpdateListeners().isNotEmpty())
        assertEquals("센서 수집 중", notificationText(OngoingSessionNotifier.NOTIF_CAPTURE))
        compose.onNodeWithText("Permissions: OK").assertExists()

        compose.tap("Stop")
        compose.waitForText("Idle")
        assertTrue(sensors.listeners.isEmpty())
        assertTrue(locations.getLocationUpdateListeners().isEmpty())
        assertNull(notificationText(OngoingSessionNotifier.NOTIF_CAPTURE))
    }

    @Test
    fun typeCyclesAndMarksStoreLabelledWindows() {
        compose.tap("Start")
        compose.waitForText("Recording")
        // zipWithNext taps each type and waits for the next one, so the five types cycle from full
        // back round to full and leave short selected.
        listOf("full", "short", "putt", "chip", "other", "full", "short").zipWithNext { from, to ->
            compose.tap("Type: $from")
            compose.waitForText("Type: $to")
        }
        fix()
        mark("Mark + Score")
        // The peak is the largest of the three samples, 1, 3 and 1.2, giving 3.00G.
        compose.waitForText("타격 1건 · peak 3.00G · GPS OK\n기록됨 L-", substring = true)
        assertEquals("센서 수집 중 · 라벨 1", notificationText(OngoingSessionNotifier.NOTIF_CAPTURE))
        mark("Mark")
        compose.waitForText("타격 2건", substring = true)
        compose.waitForText("Upload: 2")
    }

    @Test
    fun sensorsOkButtonChecksServerHealth() {
        // The db field of the health reply is echoed in the status text.
        server.enqueue(MockResponse().setBody("""{"ok":true,"db":"mysql 8"}"""))
        compose.tap("Sensors OK: ?")
        compose.waitForText("API OK · DB mysql 8")
        assertEquals("/api/health", server.takeRequest().path)

        // With the server down, the second check fails and the screen shows the failure text
        // instead.
        server.shutdown()
        compose.tap("Sensors OK: ?")
        compose.waitForText("API 실패: ", substring = true)
    }

    @Test
    fun uploadSendsTheSessionThenClearsItsLabels() {
        // Uploading before Start sends nothing: the screen reports that there is no session, and
        // the server sees no request.
        compose.tap("Upload: 0")
        compose.waitForText("수집 세션이 없습니다. 먼저 수집을 시작하세요.", substring = true)
        assertEquals(0, server.requestCount)

        compose.tap("Start")
        compose.waitForText("Recording")
        fix()
        mark("Mark + Score")
        compose.waitForText("Upload: 1")
        // Queued before the tap so the upload gets this reply; its session_id and inserted counts
        // appear in the completion message.
        server.enqueue(MockResponse().setBody("""{"data":{"session_id":7,"gps_inserted":1,"imu_inserted":3}}"""))
        compose.tap("Upload: 1")
        compose.waitForText("업로드 반영 · 버퍼 초기화\n업로드 완료 · session 7 · GPS 1 · IMU 3")
        // A successful upload clears the pending labels, so the button drops back to 0.
        compose.waitForText("Upload: 0")

        // The body carries the session, the buffered GPS fix and one label: type full as the
        // default, the fix's latitude and the three IMU samples from mark.
        val sent = JSONObject(server.takeRequest().body.readUtf8())
        assertTrue(sent.getJSONObject("session").getString("device_id").startsWith("wear-"))
        assertEquals(1, sent.getJSONArray("gps_samples").length())
        val label = sent.getJSONArray("labels").getJSONObject(0)
        assertEquals(1, label.getInt("is_stroke"))
        assertEquals("full", label.getString("stroke_type"))
        assertEquals(37.5665, label.getDouble("gps_lat"), 1e-9)
        assertEquals(3, label.getJSONArray("imu_samples").length())

        // With nothing pending, upload is refused without a second request.
        compose.tap("Upload: 0")
        compose.waitForText("업로드할 타격 라벨이 없습니다.", substring = true)
        assertEquals(1, server.requestCount)
    }
}

/*
 * Exercises CaptureUploadRepository against a local MockWebServer, with a real StrokeCaptureEngine
 * fed by Robolectric's shadow sensors. The repository gets the app's Retrofit setup from
 * NetworkModule, pointed at the mock server through the system property. JSON parsing and HTTP
 * errors therefore run as they do in the app.
 */
package com.melvomex.golf.data.capture

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melvomex.golf.capture.OngoingSessionNotifier
import com.melvomex.golf.data.remote.ApiTime
import com.melvomex.golf.di.NetworkModule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Upload's failure paths, which must leave pending labels for a retry, labels marked during an upload, and its time format. */
@RunWith(AndroidJUnit4::class)
class CaptureUploadRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer().apply { start() }
    private val engine = StrokeCaptureEngine(context, OngoingSessionNotifier(context))
    /**
     * The property must be set before provideRetrofit reads it. JUnit builds a new test instance
     * for each test, and with it a new server and a new repository.
     */
    private val repository = run {
        System.setProperty(NetworkModule.API_BASE_URL_PROPERTY, server.url("/").toString())
        CaptureUploadRepository(NetworkModule.provideSenDectApi(NetworkModule.provideRetrofit()), engine)
    }

    @After
    fun tearDown() {
        engine.stopCapture()
        // Cleared so that later tests in the same process read BuildConfig's address again.
        System.clearProperty(NetworkModule.API_BASE_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun labelsLeavePendingOnlyWhenAnUploadOfThemIsAccepted() = runBlocking {
        // With no capture started, and then with capture started but no labels, the upload fails
        // before any request is made, which the request count of zero confirms.
        assertEquals("수집 세션이 없습니다. 먼저 수집을 시작하세요.", repository.uploadPending().exceptionOrNull()?.message)
        engine.startCapture()
        assertEquals("업로드할 타격 라벨이 없습니다.", repository.uploadPending().exceptionOrNull()?.message)
        assertEquals(0, server.requestCount)

        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        // The accelerometer is added after the first startCapture, so capture is restarted to run
        // again with the sensor present.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        engine.stopCapture()
        engine.startCapture()
        // Started undispatched, markStroke runs until its first suspension before the sensor event
        // below is sent on this same thread.
        val label = async(start = CoroutineStart.UNDISPATCHED) { engine.markStroke() }
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 20f)).setTimestamp(1).build(),
            accelerometer,
        )
        label.await()

        // A 200 reply that carries only error fails with that error's text, and a 500 fails with
        // Retrofit's HTTP message; the label stays pending after both.
        server.enqueue(MockResponse().setBody("""{"error":"db down"}"""))
        assertEquals("db down", repository.uploadPending().exceptionOrNull()?.message)
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals("HTTP 500 Server Error", repository.uploadPending().exceptionOrNull()?.message)
        assertEquals(1, engine.pendingCount())
        assertEquals(2, server.requestCount)

        // A label marked while an accepted upload is on its way stays for the next upload.
        server.enqueue(MockResponse().setBody("""{"data":{"session_id":7}}""").setHeadersDelay(3, TimeUnit.SECONDS))
        // The upload suspends on the delayed reply, which lets a second label be marked and its
        // sensor event delivered while the request is in flight.
        val upload = async(start = CoroutineStart.UNDISPATCHED) { repository.uploadPending() }
        val during = async(start = CoroutineStart.UNDISPATCHED) { engine.markStroke() }
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 20f)).setTimestamp(2).build(),
            accelerometer,
        )
        val kept = during.await()!!
        assertEquals(7L, upload.await().getOrThrow().sessionId)
        // Only the label sent in the accepted request leaves; the label marked during the upload
        // is the single one left for the next snapshot.
        assertEquals(1, engine.pendingCount())
        assertEquals(listOf(kept.clientLabelId), engine.snapshotForUpload()!!.labels.map { it.clientLabelId })
    }

    @Test
    fun timesGoOutAsKoreaStandardTime() {
        // Epoch zero comes out nine hours ahead, and the second value checks that a time with .999
        // milliseconds prints at the last instant of a day in Korea Standard Time.
        assertEquals("1970-01-01 09:00:00.000", ApiTime.formatKst(0))
        assertEquals("2026-12-31 23:59:59.999", ApiTime.formatKst(1_798_729_199_999))
    }
}

/*
 * Drives a real StrokeCaptureEngine against Robolectric's sensor manager, feeding accelerometer
 * events through the shadow and reading results back through markStroke, status and pendingCount.
 * A test must call startCapture before its events reach the engine's buffer. tearDown always stops
 * capture, so a registered listener never carries into the next test. Events are stamped with
 * System.nanoTime, so real sleeps are what move the engine's windows forward.
 */
package com.melvomex.golf.data.capture

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melvomex.golf.capture.OngoingSessionNotifier
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The engine's rules: the ±2 s label window, one tap at a time, the 6 s IMU buffer. */
@RunWith(AndroidJUnit4::class)
class StrokeCaptureEngineTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
    /**
     * Registered in the field initializer, so the sensor exists before any test calls
     * startCapture.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
    private val engine = StrokeCaptureEngine(context, OngoingSessionNotifier(context))

    @After
    fun tearDown() = engine.stopCapture()

    /**
     * Only the x axis carries g times standard gravity, so the magnitude the engine derives is g;
     * 1.5f comes back as accMagG 1.5.
     */
    private fun accelerate(g: Float) = sensors.sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(g * SensorManager.GRAVITY_EARTH, 0f, 0f))
            .setTimestamp(System.nanoTime()).build(),
        accelerometer,
    )

    @Test
    fun aLabelHoldsOnlyItsWindowAndOneTapIsHandledAtATime() = runBlocking {
        assertNull(engine.markStroke())
        assertEquals("먼저 수집을 시작하세요", engine.status.value.lastMessage)

        engine.startCapture()
        assertNull(engine.markStroke())
        assertEquals("IMU 버퍼 부족", engine.status.value.lastMessage)
        assertEquals(0, engine.pendingCount())

        accelerate(4f)
        // Sleeping past 2 s pushes the 4 G sample out of reach of the next mark's window, so that
        // label only gets samples sent afterwards.
        Thread.sleep(2_100)
        // UNDISPATCHED runs markStroke on this thread up to its first suspension, so the tap is
        // still in progress when the second markStroke call is rejected.
        val first = async(start = CoroutineStart.UNDISPATCHED) { engine.markStroke(strokeType = "putt") }
        accelerate(1.5f)
        assertNull(engine.markStroke())
        assertEquals("이전 타격 처리 중…", engine.status.value.lastMessage)
        // Awaiting lets the first tap close its window; only the 1.5 G sample sent after the sleep
        // is in it, which also makes it the peak.
        val label = first.await()!!
        assertEquals(listOf(1.5f), label.imuSamples.map { it.accMagG })
        assertEquals(1.5f, label.peakAccG)
        assertEquals("putt", label.strokeType)
        assertEquals(label.labelTsMillis - 2_000, label.windowStartMillis)
        assertEquals(label.labelTsMillis + 2_000, label.windowEndMillis)
        assertEquals(1, engine.pendingCount())
    }

    @Test
    fun theImuBufferKeepsTheLastSixSeconds() {
        engine.startCapture()
        accelerate(1f)
        accelerate(1f)
        assertEquals(2, engine.status.value.imuBuffered)
        // After 6.1 s the next event evicts both earlier samples, leaving only itself buffered.
        Thread.sleep(6_100)
        accelerate(1f)
        assertEquals(1, engine.status.value.imuBuffered)
    }
}

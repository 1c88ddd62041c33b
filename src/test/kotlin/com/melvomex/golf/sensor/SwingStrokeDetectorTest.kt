/*
 * Feeds a fake accelerometer a fixed run of readings and checks which swings the detector reports.
 * A coroutine collects observeSwings() into a list while each reading is sent through
 * Robolectric's shadow SensorManager as a z-axis value of g times standard gravity, so each
 * reading's magnitude in units of gravity is g. Once the collector is cancelled, the test checks
 * the swings' peak magnitudes and that no listener is left registered.
 */
package com.melvomex.golf.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(AndroidJUnit4::class)
class SwingStrokeDetectorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
    /**
     * A sensor the manager does not know yet; it is added before the detector starts so the
     * detector can find an accelerometer.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    @Test
    fun aSwingNeedsTheThresholdAndCountsOnceWithItsPeak() = runBlocking {
        sensors.addSensor(accelerometer)
        val swings = mutableListOf<SwingEvent>()
        // UNDISPATCHED starts the collection on this thread at once, before the first event goes
        // out. Unconfined lets the collector resume on the sending thread, so each swing reaches
        // the list during its send.
        val job = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            SwingStrokeDetector(context).observeSwings().toList(swings)
        }
        // Under the threshold: no swing. Then one swing whose magnitude dips to 2.0G (above the
        // reset level) before it ends, then a second swing.
        listOf(1f, 2.4f, 1f, 2.6f, 3.1f, 2.0f, 2.8f, 1.4f, 1f, 2.5f, 1f).forEach { g ->
            sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, g * SensorManager.GRAVITY_EARTH))
                    .setTimestamp(System.nanoTime()).build(),
                accelerometer,
            )
        }
        job.cancel()
        // 2.4 stays under the threshold. 2.6, 3.1, 2.0 and 2.8 count as one swing with peak 3.1,
        // because the dip to 2.0 does not end it. 2.5 after the drop to 1 is the second swing, so
        // the threshold lies above 2.4 and at or below 2.5.
        assertEquals(listOf(3.1f, 2.5f), swings.map { it.magnitude })
        // An empty listener list shows that cancelling the collection unregistered the detector's
        // sensor listener.
        assertEquals(emptyList<Any>(), sensors.listeners)
    }
}

/*
 * Detects swings from the accelerometer's magnitude and exposes them as a cold flow. Each
 * collection of observeSwings registers its own listener, keeps its own peak inside that listener,
 * and unregisters when the collector stops. Collectors therefore never share swing state.
 */
package com.melvomex.golf.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.sqrt
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** One detected swing; magnitude is its peak acceleration in G. */
data class SwingEvent(val magnitude: Float)

/**
 * Turns accelerometer readings into swings: a swing starts when the magnitude reaches
 * SWING_THRESHOLD_G and is emitted once, with its peak, when the magnitude falls back under
 * SWING_RESET_G.
 */
class SwingStrokeDetector @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    fun observeSwings(): Flow<SwingEvent> = callbackFlow {
        val listener = object : SensorEventListener {
            private var peak: Float? = null

            override fun onSensorChanged(event: SensorEvent) {
                val x = event.values[0]; val y = event.values[1]; val z = event.values[2]
                // Converts the reading to a magnitude in G. A reading of (0, 0, 29.4) m/s² gives
                // about 3.0 G, which starts a swing; a later (0, 0, 9.8) gives about 1.0 G, which
                // is under the reset, so a SwingEvent of about 3.0 is sent.
                val g = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
                val current = peak
                // Values between SWING_RESET_G and SWING_THRESHOLD_G change nothing, so a swing
                // that hovers near the threshold is not split into several events.
                if (g >= SWING_THRESHOLD_G) {
                    peak = maxOf(current ?: 0f, g)
                } else if (current != null && g < SWING_RESET_G) {
                    peak = null
                    trySend(SwingEvent(current))
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        // Without an accelerometer nothing is registered, and the flow stays open without emitting
        // until it is cancelled.
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_GAME)
        }
        awaitClose { sensorManager.unregisterListener(listener) }
    }

    companion object {
        const val SWING_THRESHOLD_G = 2.5f
        const val SWING_RESET_G = 1.5f
    }
}

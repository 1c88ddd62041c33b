/*
 * Turns the device's cumulative step counter into a count of steps since start() and publishes it
 * as a StateFlow. start() clears the baseline and registers the listener. The first sensor event
 * after that becomes the baseline, and each later event reports the difference from it. stop()
 * unregisters the listener and drops the baseline, and the listening flag makes repeated calls to
 * either method do nothing.
 */
package com.melvomex.golf.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Pedometer-style step counts while a round is active.
 */
@Singleton
class RoundStepTracker @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val _steps = MutableStateFlow(0)
    val steps: StateFlow<Int> = _steps.asStateFlow()

    /**
     * This is null until the first event after start(), then holds the counter's raw total at that
     * moment.
     */
    private var baseline: Float? = null
    private var listening = false

    private val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type != Sensor.TYPE_STEP_COUNTER) return
            val total = event.values[0]
            val base = baseline
            // For example, a first event of 5000 sets the baseline and reports 0, and a later 5230
            // reports 230.
            if (base == null) {
                baseline = total
                _steps.value = 0
                return
            }
            // Clamped at zero, so a raw total below the baseline never shows as negative steps.
            _steps.value = (total - base).toInt().coerceAtLeast(0)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    @Synchronized
    fun start() {
        if (listening) return
        baseline = null
        _steps.value = 0
        // With no step counter on the device, this returns without registering. listening stays
        // false, steps stays 0, and a later start() tries again.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        sensorManager.registerListener(
            listener,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL,
        )
        listening = true
    }

    @Synchronized
    fun stop() {
        if (!listening) return
        sensorManager.unregisterListener(listener)
        listening = false
        baseline = null
    }
}

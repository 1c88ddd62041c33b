/*
 * Holds what the sensor screen shows: the latest snapshot, whether monitoring runs, and which
 * permissions are missing.
 */
package com.melvomex.golf.presentation.sensors

import com.melvomex.golf.sensor.SensorUiSnapshot

data class SensorScreenState(
    val snapshot: SensorUiSnapshot = SensorUiSnapshot(),
    val monitoring: Boolean = false,
    val needsBodyPermission: Boolean = false,
    val needsLocationPermission: Boolean = false,
)

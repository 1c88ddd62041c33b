/*
 * Turns a session counter into screen state. Each nonzero value re-reads permissions and maps
 * monitor snapshots into state, and zero emits the permission flags alone.
 */
package com.melvomex.golf.presentation.sensors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melvomex.golf.sensor.WatchSensorMonitor

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SensorViewModel @Inject constructor(
    private val monitor: WatchSensorMonitor,
) : ViewModel() {
    // 0 means stopped; every increment restarts monitoring and re-reads the permission state.
    private val session = MutableStateFlow(0)

    /**
     * The initial value reads permissions at construction. The upstream stays alive five seconds
     * after the last subscriber leaves.
     */
    val uiState: StateFlow<SensorScreenState> =
        session.flatMapLatest { token ->
            val perms = SensorScreenState(
                needsBodyPermission = !monitor.hasBodySensorPermission(),
                needsLocationPermission = !monitor.hasLocationPermission(),
                monitoring = false,
            )
            if (token == 0) {
                // A single emission keeps the default snapshot and never subscribes to the sensor
                // flow.
                flowOf(perms)
            } else {
                // flatMapLatest cancels the previous collection, so going from token 2 to 3
                // restarts observeSnapshot with fresh permission flags.
                monitor.observeSnapshot().map { snap ->
                    perms.copy(snapshot = snap, monitoring = true)
                }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            SensorScreenState(
                needsBodyPermission = !monitor.hasBodySensorPermission(),
                needsLocationPermission = !monitor.hasLocationPermission(),
                monitoring = false,
            ),
        )

    fun start() {
        session.value += 1
    }

    fun stop() {
        session.value = 0
    }

    fun onPermissionResult() {
        // When stopped, the counter stays 0, so permissions are re-read only on the next start.
        if (session.value > 0) {
            session.value += 1
        }
    }
}

/*
 * Shows the view model's sensor readings as chips, lets the wearer start or stop monitoring, and
 * shows whether body-sensor and location permission are still needed; it can also open capture or
 * go back. State flows one way: the view model's uiState drives every row, and taps call back into
 * the view model or into the two navigation lambdas. The permission launcher is remembered across
 * recompositions, so a result that arrives after the system dialog reaches the same callback.
 */
package com.melvomex.golf.presentation.sensors

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.ChipDefaults
import androidx.wear.compose.material.PositionIndicator
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text

@Composable
fun SensorRoute(
    onBack: () -> Unit,
    onOpenCapture: () -> Unit,
    viewModel: SensorViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so updates stop while the screen is not started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val listState = rememberScalingLazyListState()
    // The map of granted permissions is ignored; the view model only learns that the request has
    // finished.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { viewModel.onPermissionResult() }

    Scaffold(
        timeText = {},
        positionIndicator = { PositionIndicator(scalingLazyListState = listState) },
    ) {
        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header repeats the snapshot's sampling hint so the rate is visible next to the
            // readings.
            item { Text("Sensors · ${state.snapshot.samplingHint}") }
            item {
                // Both the action and the label follow monitoring as of this composition: while
                // monitoring, a tap calls stop and the label reads Stop; otherwise a tap calls
                // start.
                Button(
                    onClick = if (state.monitoring) viewModel::stop else viewModel::start,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(if (state.monitoring) "Stop" else "Start") }
            }
            // One chip per reading, in the snapshot's order. Taps do nothing, and unavailable
            // readings use the secondary colours so they stand apart.
            items(state.snapshot.readings.size) { index ->
                val reading = state.snapshot.readings[index]
                Chip(
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("${reading.title} · ${reading.primary}") },
                    secondaryLabel = { Text(reading.detail) },
                    onClick = {},
                    colors = if (reading.available) ChipDefaults.primaryChipColors() else ChipDefaults.secondaryChipColors(),
                )
            }
            // Each line shows a marker while that permission is still needed and shows OK once it
            // is not.
            item { Text("BODY_SENSORS: ${if (state.needsBodyPermission) "필요" else "OK"}") }
            item { Text("위치: ${if (state.needsLocationPermission) "필요" else "OK"}") }
            // The Permissions button appears only while at least one permission is needed. It asks
            // for body sensors and both location levels in one request, including any that are
            // already granted.
            if (state.needsBodyPermission || state.needsLocationPermission) {
                item {
                    Button(
                        onClick = {
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.BODY_SENSORS,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                ),
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text("Permissions") }
                }
            }
            item { Button(onClick = onOpenCapture, modifier = Modifier.fillMaxWidth()) { Text("Capture") } }
            item { Button(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("Back") } }
        }
    }
}

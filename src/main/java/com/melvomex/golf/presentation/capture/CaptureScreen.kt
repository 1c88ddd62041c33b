/*
 * Builds the Wear OS capture screen. CaptureRoute collects the view model's state, asks for
 * sensor, location, activity and (on newer Android) notification permissions when first shown, and
 * keeps the display on while capturing. It passes view model calls to CaptureScreen as callbacks.
 * CaptureScreen holds no state of its own and draws status lines and buttons in a scrolling column
 * from the state it is given.
 */
package com.melvomex.golf.presentation.capture

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.PositionIndicator
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text

/**
 * Order used by the stroke-type button: each tap moves to the next entry and wraps around after
 * the last.
 */
private val strokeTypes = listOf("full", "short", "putt", "chip", "other")

@Composable
fun CaptureRoute(
    onBack: () -> Unit,
    viewModel: CaptureViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below the
    // started state and resume after.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val view = LocalView.current
    // The result callback is empty: the granted map is ignored, and the permission text comes only
    // from uiState.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { }

    // Ask for the sensor, location and activity permissions once when the route is shown.
    DisposableEffect(Unit) {
        // POST_NOTIFICATIONS is requested only on API 33 and above, because the permission does
        // not exist on earlier versions.
        val permissions = buildList {
            add(Manifest.permission.BODY_SENSORS)
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            add(Manifest.permission.ACCESS_COARSE_LOCATION)
            add(Manifest.permission.ACTIVITY_RECOGNITION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // Keyed on Unit, so the request runs once each time the route enters composition, not on
        // recomposition.
        permissionLauncher.launch(permissions.toTypedArray())
        onDispose { }
    }

    // Keep the display awake while a capture is running.
    DisposableEffect(state.capturing) {
        // When capturing changes, the old effect's onDispose clears the flag first, then this line
        // sets the new value. Leaving the route always clears it.
        view.keepScreenOn = state.capturing
        onDispose { view.keepScreenOn = false }
    }

    // Stroke cycling example: "putt" (index 2) becomes "chip", and "other" (index 4) gives (4+1)%5
    // = 0, which is "full". An unknown type makes indexOf return -1, which is coerced to 0, so it
    // becomes "short". Both mark buttons call markStroke, with true for scoring and false
    // otherwise.
    CaptureScreen(
        state = state,
        onBack = onBack,
        onRequestPermissions = {
            val permissions = buildList {
                add(Manifest.permission.BODY_SENSORS)
                add(Manifest.permission.ACCESS_FINE_LOCATION)
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
                add(Manifest.permission.ACTIVITY_RECOGNITION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    add(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            permissionLauncher.launch(permissions.toTypedArray())
        },
        onStart = viewModel::startCapture,
        onStop = viewModel::stopCapture,
        onMarkStroke = { viewModel.markStroke(true) },
        onMarkFalse = { viewModel.markStroke(false) },
        onCycleStrokeType = {
            val index = strokeTypes.indexOf(state.strokeType).coerceAtLeast(0)
            viewModel.setStrokeType(strokeTypes[(index + 1) % strokeTypes.size])
        },
        onHealth = viewModel::checkHealth,
        onUpload = viewModel::upload,
    )
}

@Composable
fun CaptureScreen(
    state: CaptureScreenState,
    onBack: () -> Unit,
    onRequestPermissions: () -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onMarkStroke: () -> Unit,
    onMarkFalse: () -> Unit,
    onCycleStrokeType: () -> Unit,
    onHealth: () -> Unit,
    onUpload: () -> Unit,
) {
    // Shared with PositionIndicator so the scroll indicator follows this column.
    val listState = rememberScalingLazyListState()
    Scaffold(
        timeText = {},
        positionIndicator = { PositionIndicator(scalingLazyListState = listState) },
    ) {
        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item { Text(text = "Capture", modifier = Modifier.padding(bottom = 6.dp)) }

            item { Text(text = if (state.capturing) "Recording" else "Idle") }

            item { Text(text = "Permissions: ${if (state.permissionsGranted) "OK" else "Tap"}") }

            // The status line is added only when the message is not blank, so the number of items
            // in the list varies.
            if (state.statusMessage.isNotBlank()) {
                item { Text(text = state.statusMessage) }
            }

            item {
                Button(onClick = onRequestPermissions, modifier = Modifier.fillMaxWidth()) {
                    Text("Permissions")
                }
            }

            item {
                // One button both starts and stops, with its handler picked from capturing on each
                // recomposition.
                Button(onClick = if (state.capturing) onStop else onStart, modifier = Modifier.fillMaxWidth()) {
                    Text(if (state.capturing) "Stop" else "Start")
                }
            }

            item { Button(onClick = onCycleStrokeType, modifier = Modifier.fillMaxWidth()) { Text("Type: ${state.strokeType}") } }
            // Marking is enabled only while capturing. It stays off when idle.
            item { Button(onClick = onMarkStroke, enabled = state.capturing, modifier = Modifier.fillMaxWidth()) { Text("Mark + Score") } }
            item { Button(onClick = onMarkFalse, enabled = state.capturing, modifier = Modifier.fillMaxWidth()) { Text("Mark") } }
            // A false sensorsOk shows "?", which looks the same whether the check failed or has
            // not run yet.
            item { Button(onClick = onHealth, modifier = Modifier.fillMaxWidth()) { Text("Sensors OK: ${if (state.sensorsOk) "yes" else "?"}") } }
            item { Button(onClick = onUpload, modifier = Modifier.fillMaxWidth()) { Text("Upload: ${state.uploadState}") } }
            item { Button(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("Back") } }
        }
    }
}

/*
 * Drives a stroke-capture screen by passing start, stop and stroke marking to the capture engine,
 * and health checks and uploads to the upload repository. Screen-only state lives in one mutable
 * flow, which is merged with the engine's status flow into a single screen state. The merged state
 * is shared in the view model scope and stays active for five seconds after the last subscriber
 * leaves. Each suspending action first sets a busy flag and a progress message, then replaces them
 * with the outcome when the call returns.
 */
package com.melvomex.golf.presentation.capture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvomex.golf.data.capture.CaptureUploadRepository
import com.melvomex.golf.data.capture.StrokeCaptureEngine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CaptureViewModel @Inject constructor(
    private val engine: StrokeCaptureEngine,
    private val uploadRepository: CaptureUploadRepository,
) : ViewModel() {
    /**
     * Holds the state the engine does not own; the fields that mirror the engine are overwritten
     * on every combine, so setting them here never shows.
     */
    private val uiExtras = MutableStateFlow(
        CaptureScreenState(),
    )

    /**
     * Engine fields overwrite the local copies. A null peak keeps the last value shown. The status
     * lines are the engine's message, then the local one (marking, health, upload), each when not
     * blank.
     */
    val uiState: StateFlow<CaptureScreenState> = combine(
        engine.status,
        uiExtras,
    ) { status, extras ->
        extras.copy(
            capturing = status.capturing,
            pendingLabels = status.pendingLabels,
            imuBuffered = status.imuBuffered,
            gpsBuffered = status.gpsBuffered,
            lastPeakAccG = status.lastPeakAccG ?: extras.lastPeakAccG,
            statusMessage = listOf(status.lastMessage, extras.statusMessage).filter { it.isNotBlank() }.joinToString("\n"),
            permissionsGranted = engine.hasLocationPermission(),
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        CaptureScreenState(),
    )

    fun startCapture() {
        engine.startCapture()
    }

    fun stopCapture() {
        engine.stopCapture()
    }

    /**
     * The chosen type is read only when a real stroke is marked.
     */
    fun setStrokeType(type: String) {
        uiExtras.update { it.copy(strokeType = type) }
    }

    /**
     * With isStroke false, the engine receives "other" for both label arguments, whatever stroke
     * type is selected.
     */
    fun markStroke(isStroke: Boolean = true) {
        viewModelScope.launch {
            // The marking flag is raised before the suspending engine call, so the screen can show
            // progress while the window is recorded.
            uiExtras.update { it.copy(marking = true, statusMessage = "타격 윈도우…") }
            // A stroke is labelled with the selected type; a non-stroke is labelled "other".
            val label = engine.markStroke(
                isStroke,
                if (isStroke) uiExtras.value.strokeType else "other",
                if (isStroke) "none" else "other",
            )
            // A null label means recording failed; the engine's last message is shown instead, or
            // a fixed failure text when that message is blank.
            uiExtras.update {
                it.copy(
                    marking = false,
                    statusMessage = label?.let { l ->
                        "기록됨 ${l.clientLabelId} · IMU ${l.imuSamples.size}"
                    } ?: engine.status.value.lastMessage.ifBlank { "기록 실패" },
                )
            }
        }
    }

    fun checkHealth() {
        viewModelScope.launch {
            uiExtras.update { it.copy(statusMessage = "헬스 확인 중…") }
            // The repository returns a Result, so failures arrive as values rather than
            // exceptions, and both cases are folded into one status line.
            val result = uploadRepository.healthCheck()
            uiExtras.update {
                it.copy(
                    statusMessage = result.fold(
                        onSuccess = { ts -> "API OK · $ts" },
                        onFailure = { e -> "API 실패: ${e.message ?: e.javaClass.simpleName}" },
                    ),
                )
            }
        }
    }

    fun upload() {
        viewModelScope.launch {
            // The uploading flag stays set until uploadPending returns, whether it succeeds or
            // fails.
            uiExtras.update { it.copy(uploading = true, statusMessage = "업로드 중…") }
            val result = uploadRepository.uploadPending()
            // Missing GPS or IMU counts are shown as 0; for example, a null gpsInserted prints
            // "GPS 0".
            uiExtras.update {
                it.copy(
                    uploading = false,
                    statusMessage = result.fold(
                        onSuccess = { r ->
                            "업로드 완료 · session ${r.sessionId} · GPS ${r.gpsInserted ?: 0} · IMU ${r.imuInserted ?: 0}"
                        },
                        onFailure = { e -> "업로드 실패: ${e.message ?: e.javaClass.simpleName}" },
                    ),
                )
            }
        }
    }
}

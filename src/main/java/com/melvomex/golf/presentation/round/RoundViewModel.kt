/*
 * Drives the round screen by merging the repository's active round, a locally selected hole, the
 * auto-detect and busy flags, the step count and the phone link state into one RoundUiState flow.
 * User actions read the latest uiState snapshot to pick the round id and hole, then call the
 * stroke and round use cases in viewModelScope. Three init collectors keep side effects in step
 * with state: the step tracker runs while a round exists, the ongoing notification shows the
 * selected hole's strokes, and rounds reported by the phone store start or update a local round.
 * Auto-detection keeps at most one collecting job, replaced on each toggle and cancelled on clear.
 */
package com.melvomex.golf.presentation.round

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvomex.golf.capture.OngoingSessionNotifier
import com.melvomex.golf.domain.model.StrokeSource
import com.melvomex.golf.domain.usecase.AddStrokeUseCase
import com.melvomex.golf.domain.usecase.FinishRoundUseCase
import com.melvomex.golf.domain.usecase.ObserveActiveRoundUseCase
import com.melvomex.golf.domain.usecase.RemoveStrokeUseCase
import com.melvomex.golf.domain.usecase.StartRoundUseCase
import com.melvomex.golf.domain.usecase.SyncPhoneParsUseCase
import com.melvomex.golf.sensor.RoundStepTracker
import com.melvomex.golf.sensor.SwingStrokeDetector
import com.melvomex.golf.sync.PhoneRoundSyncStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RoundViewModel @Inject constructor(
    observeActiveRound: ObserveActiveRoundUseCase,
    private val startRound: StartRoundUseCase,
    private val syncPhonePars: SyncPhoneParsUseCase,
    private val finishRound: FinishRoundUseCase,
    private val addStroke: AddStrokeUseCase,
    private val removeStroke: RemoveStrokeUseCase,
    private val swingStrokeDetector: SwingStrokeDetector,
    private val ongoingNotifier: OngoingSessionNotifier,
    private val stepTracker: RoundStepTracker,
    private val phoneRoundSyncStore: PhoneRoundSyncStore,
) : ViewModel() {
    /**
     * Hole numbers are 1-based; 1 is both the start value and the floor kept by onPrevHole.
     */
    private val _selectedHole = MutableStateFlow(1)
    private val _autoDetectEnabled = MutableStateFlow(false)
    private val _lastAutoStrokeHint = MutableStateFlow<String?>(null)
    private val _isBusy = MutableStateFlow(false)
    private val _phoneLinked = MutableStateFlow(false)

    /**
     * Holds null until the use case emits; the first two init collectors subscribe for the
     * ViewModel's life, so the five-second stop timeout does not end sharing while they run.
     */
    private val activeRound = observeActiveRound().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null,
    )

    private var autoDetectJob: Job? = null
    /**
     * Raw pars string last applied locally; comparing against it skips re-syncing when the phone
     * repeats the same pars, and it resets to null when the phone round ends.
     */
    private var lastSyncedParsKey: String? = null

    init {
        viewModelScope.launch {
            // distinctUntilChanged makes start and stop fire only when a round appears or
            // disappears, not on every stroke update.
            activeRound.map { it != null }.distinctUntilChanged().collect { isActive ->
                if (isActive) stepTracker.start() else stepTracker.stop()
            }
        }
        viewModelScope.launch {
            combine(activeRound, _selectedHole) { round, hole -> round to hole }.collect { (round, hole) ->
                if (round != null) {
                    // A hole missing from the round shows 0 strokes.
                    val holeStrokes = round.holes.firstOrNull { it.holeNumber == hole }?.strokes ?: 0
                    ongoingNotifier.showRound(hole, holeStrokes)
                } else {
                    ongoingNotifier.hideRound()
                }
            }
        }
        // Mirror the round running on the phone: start a local round or sync its pars.
        viewModelScope.launch {
            phoneRoundSyncStore.activeRound.collect { phoneRound ->
                _phoneLinked.value = phoneRound != null
                if (phoneRound == null) {
                    lastSyncedParsKey = null
                    return@collect
                }

                val maxHole = phoneRound.holeCount()
                // Clamps the phone's hole into 1..holeCount, e.g. currentHole 0 becomes 1 and 20
                // on an 18-hole round becomes 18.
                _selectedHole.value = phoneRound.currentHole.coerceIn(1, maxHole)

                val phoneParsList = phoneRound.parsedPars()
                val courseName = phoneRound.courseName.ifBlank {
                    when (phoneRound.mode) {
                        "self_tournament" -> "자체대회"
                        "partner_game" -> "파트너 게임"
                        else -> "폰 연동 라운드"
                    }
                }

                val current = activeRound.value
                // A start is skipped while another start or finish holds the busy flag; an empty
                // pars list is passed as null.
                if (current == null && !_isBusy.value) {
                    _isBusy.value = true
                    runCatching {
                        startRound(courseName, maxHole, phoneParsList.takeIf { it.isNotEmpty() })
                    }.onSuccess {
                        // Recording the pars key after a start means the next emission with the
                        // same pars does not sync them again.
                        phoneRound.pars.takeIf { it.isNotBlank() }?.let { lastSyncedParsKey = it }
                        stepTracker.start()
                    }
                    _isBusy.value = false
                } else if (current != null && phoneRound.pars.isNotBlank() && phoneRound.pars != lastSyncedParsKey) {
                    runCatching {
                        syncPhonePars(current.id, phoneParsList)
                        lastSyncedParsKey = phoneRound.pars
                    }
                }
            }
        }
    }

    /**
     * The typed combine overloads take at most five flows, so five are merged inside and steps and
     * phone link are added by an outer combine.
     */
    val uiState: StateFlow<RoundUiState> = combine(
        combine(activeRound, _selectedHole, _autoDetectEnabled, _lastAutoStrokeHint, _isBusy) { round, hole, autoDetect, hint, busy ->
            RoundUiState(
                round = round,
                selectedHole = hole,
                autoDetectEnabled = autoDetect,
                lastAutoStrokeHint = hint,
                isBusy = busy,
            )
        },
        stepTracker.steps,
        _phoneLinked,
    ) { state, steps, phoneLinked ->
        state.copy(stepsThisRound = steps, phoneLinked = phoneLinked)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RoundUiState())

    fun onStartRound() {
        viewModelScope.launch {
            _isBusy.value = true
            stepTracker.stop()
            // The tracker is restarted only if startRound succeeded; the hole resets to 1 either
            // way.
            val started = runCatching { startRound("샘플 코스") }.isSuccess
            _selectedHole.value = 1
            if (started) stepTracker.start()
            _isBusy.value = false
        }
    }

    fun onFinishRound() {
        // Does nothing when no round is shown; uiState.value stays the default RoundUiState until
        // the flow is first collected.
        val roundId = uiState.value.round?.id ?: return
        viewModelScope.launch {
            _isBusy.value = true
            // Auto-detection stops before finishing so no sensor stroke lands on the round being
            // closed.
            setAutoDetect(false)
            finishRound(roundId)
            stepTracker.stop()
            ongoingNotifier.hideRound()
            _isBusy.value = false
        }
    }

    fun onAddStroke() {
        val state = uiState.value
        // Round and hole are captured before launching, so the stroke goes to the hole selected at
        // tap time.
        val roundId = state.round?.id ?: return
        viewModelScope.launch {
            addStroke(roundId, state.selectedHole, StrokeSource.MANUAL)
        }
    }

    fun onRemoveStroke() {
        val state = uiState.value
        val roundId = state.round?.id ?: return
        viewModelScope.launch {
            removeStroke(roundId, state.selectedHole)
        }
    }

    fun onNextHole() {
        val round = uiState.value.round
        // Upper bound is the round's highest hole number, or 18 with no round or no holes.
        val maxHole = round?.holes?.maxOfOrNull { it.holeNumber } ?: 18
        _selectedHole.update { (it + 1).coerceAtMost(maxHole) }
    }

    fun onPrevHole() {
        _selectedHole.update { (it - 1).coerceAtLeast(1) }
    }

    fun toggleAutoDetect() {
        setAutoDetect(!_autoDetectEnabled.value)
    }

    private fun setAutoDetect(enabled: Boolean) {
        _autoDetectEnabled.value = enabled
        // Cancels the earlier collector so only one swing subscription adds strokes.
        autoDetectJob?.cancel()
        autoDetectJob = null

        if (!enabled) return

        autoDetectJob = viewModelScope.launch {
            swingStrokeDetector.observeSwings().collect { event ->
                val state = uiState.value
                // Swings while no round is shown are dropped, not queued.
                val roundId = state.round?.id ?: return@collect
                addStroke(roundId, state.selectedHole, StrokeSource.AUTO_SENSOR)
                // Shows the swing magnitude to one decimal, e.g. 3.46 becomes 3.5G.
                _lastAutoStrokeHint.value = "자동 +1 (${"%.1f".format(event.magnitude)}G)"
            }
        }
    }

    override fun onCleared() {
        // Stops the auto-detect job and tracker and removes the notification, which outlive the
        // screen otherwise.
        autoDetectJob?.cancel()
        stepTracker.stop()
        ongoingNotifier.hideRound()
        super.onCleared()
    }
}

/*
 * Turns the observed round history into display rows and holds the latest list as a StateFlow for
 * the UI. Each emitted list of rounds is mapped one-to-one into HistoryItem values, with a
 * course-and-strokes title and a start-time-and-status subtitle.
 */
package com.melvomex.golf.presentation.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvomex.golf.domain.model.GolfRound
import com.melvomex.golf.domain.usecase.ObserveRoundHistoryUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class HistoryViewModel @Inject constructor(
    observeHistory: ObserveRoundHistoryUseCase
) : ViewModel() {

    /**
     * Only used inside the flow's map step, which runs sequentially.
     */
    private val formatter = SimpleDateFormat("MM/dd HH:mm", Locale.KOREA)

    /**
     * Starts as an empty list. Upstream collection stops 5 seconds after the last subscriber
     * leaves, so short gaps such as rotation keep it running.
     */
    val items: StateFlow<List<HistoryItem>> = observeHistory()
        .map { rounds -> rounds.map { it.toHistoryItem() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private fun GolfRound.toHistoryItem(): HistoryItem {
        val status = if (isActive) "진행 중" else "완료"
        return HistoryItem(
            id = id,
            title = "$courseName · ${totalStrokes}타",
            subtitle = "${formatter.format(Date(startedAt))} · $status",
            isActive = isActive
        )
    }
}

/*
 * Immutable screen state for a round. The derived values are recomputed from the round and
 * selected hole on each read.
 */
package com.melvomex.golf.presentation.round

import com.melvomex.golf.domain.model.GolfRound
import com.melvomex.golf.domain.model.HoleScore

data class RoundUiState(
    val round: GolfRound? = null,
    val selectedHole: Int = 1,
    val autoDetectEnabled: Boolean = false,
    val lastAutoStrokeHint: String? = null,
    val isBusy: Boolean = false,
    val stepsThisRound: Int = 0,
    val phoneLinked: Boolean = false
) {
    /**
     * Null when no round is loaded or no hole has the selected number, which defaults to 1.
     */
    val currentHoleScore: HoleScore?
        get() = round?.holes?.firstOrNull { it.holeNumber == selectedHole }

    /**
     * Falls back to 0 while round is null.
     */
    val totalStrokes: Int
        get() = round?.totalStrokes ?: 0

    // Rough distance estimate at 0.7 m per step
    val estimatedWalkMeters: Int
        get() = (stepsThisRound * 0.7f).toInt()
}

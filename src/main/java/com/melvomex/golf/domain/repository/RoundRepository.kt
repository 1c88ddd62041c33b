/*
 * Declares the storage contract for golf rounds: flows observing the active round and all rounds,
 * plus suspend calls keyed by round id and hole number.
 */
package com.melvomex.golf.domain.repository

import com.melvomex.golf.domain.model.GolfRound
import com.melvomex.golf.domain.model.HoleScore
import com.melvomex.golf.domain.model.StrokeSource
import kotlinx.coroutines.flow.Flow

interface RoundRepository {
    fun observeActiveRound(): Flow<GolfRound?>
    fun observeAllRounds(): Flow<List<GolfRound>>
    /**
     * Defaults to 18 holes; null pars leave par values to the implementation.
     */
    suspend fun startRound(courseName: String, holeCount: Int = 18, pars: List<Int>? = null): GolfRound
    suspend fun addStroke(roundId: Long, holeNumber: Int, source: StrokeSource)
    suspend fun removeStroke(roundId: Long, holeNumber: Int)
    suspend fun moveToHole(roundId: Long, holeNumber: Int): HoleScore
    suspend fun finishRound(roundId: Long)
    suspend fun getHole(roundId: Long, holeNumber: Int): HoleScore?
    suspend fun syncParsFromPhone(roundId: Long, pars: List<Int>)
}

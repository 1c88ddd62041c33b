/*
 * Keeps golf rounds and their holes in the local DAO, turns the stored rows into domain rounds,
 * and sends every stroke change to the phone. The observers join each round row with its hole
 * rows. startRound works out the hole count, creates the round and its holes, then reads them
 * back. Stroke changes first update the hole row and then send the new score and par through
 * PhoneSyncClient.
 */
package com.melvomex.golf.data.repository

import com.melvomex.golf.data.local.RoundDao
import com.melvomex.golf.data.local.RoundEntity
import com.melvomex.golf.data.local.StrokeEventEntity
import com.melvomex.golf.data.local.toDomain
import com.melvomex.golf.domain.model.GolfRound
import com.melvomex.golf.domain.model.StrokeSource
import com.melvomex.golf.domain.repository.RoundRepository
import com.melvomex.golf.sync.PhoneSyncClient
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@Singleton
class RoundRepositoryImpl @Inject constructor(
    private val dao: RoundDao,
    private val phoneSyncClient: PhoneSyncClient,
) : RoundRepository {

    override fun observeActiveRound(): Flow<GolfRound?> =
        dao.observeActiveRound().flatMapLatest { round ->
            if (round == null) flowOf(null)
            else dao.observeHoles(round.id).map { holes -> round.toDomain(holes) }
        }

    override fun observeAllRounds(): Flow<List<GolfRound>> =
        dao.observeAllRounds().map { rounds ->
            rounds.map { round -> round.toDomain(dao.getHoles(round.id)) }
        }

    override suspend fun startRound(
        courseName: String,
        holeCount: Int,
        pars: List<Int>?,
    ): GolfRound {
        // A non-empty pars list wins: 20 pars give 18 holes. Without pars, a holeCount of 9 gives
        // 9, and 0 or 25 falls back to 18.
        val validHoleCount = when {
            !pars.isNullOrEmpty() -> pars.size.coerceIn(1, 18)
            holeCount in 1..18 -> holeCount
            else -> 18
        }
        val round = RoundEntity(startedAt = System.currentTimeMillis(), courseName = courseName)
        // Pars are trimmed to the hole count, so a longer list never exceeds the holes created.
        val roundId = dao.createRoundWithHoles(round, validHoleCount, pars?.take(validHoleCount))
        // requireNotNull throws IllegalArgumentException if the new row cannot be read back.
        val createdRound = requireNotNull(dao.getRound(roundId))
        val holes = dao.getHoles(roundId)
        return createdRound.toDomain(holes)
    }

    override suspend fun syncParsFromPhone(roundId: Long, pars: List<Int>) {
        if (pars.isEmpty()) return
        dao.updateHolePars(roundId, pars)
    }

    override suspend fun finishRound(roundId: Long) {
        val round = dao.getRound(roundId) ?: return
        dao.updateRound(round.copy(finishedAt = System.currentTimeMillis()))
    }

    override suspend fun addStroke(roundId: Long, holeNumber: Int, source: StrokeSource) {
        // For an unknown hole, nothing is written or synced.
        val hole = dao.getHole(roundId, holeNumber) ?: return
        val updated = hole.copy(strokes = hole.strokes + 1)
        dao.updateHole(updated)
        dao.insertStrokeEvent(
            StrokeEventEntity(
                roundId = roundId,
                holeNumber = holeNumber,
                source = source.name,
                recordedAt = System.currentTimeMillis(),
            )
        )
        phoneSyncClient.sendHoleScore(holeNumber = holeNumber, score = updated.strokes, par = updated.par)
    }

    override suspend fun removeStroke(roundId: Long, holeNumber: Int) {
        val hole = dao.getHole(roundId, holeNumber) ?: return
        // A hole at one stroke or fewer is left unchanged and not synced. Removals record no
        // stroke event.
        if (hole.strokes <= 1) return
        val updated = hole.copy(strokes = hole.strokes - 1)
        dao.updateHole(updated)
        phoneSyncClient.sendHoleScore(holeNumber = holeNumber, score = updated.strokes, par = updated.par)
    }

    /**
     * Throws if the hole is missing, unlike getHole, which returns null.
     */
    override suspend fun moveToHole(roundId: Long, holeNumber: Int) =
        requireNotNull(dao.getHole(roundId, holeNumber)).toDomain()

    override suspend fun getHole(roundId: Long, holeNumber: Int) =
        dao.getHole(roundId, holeNumber)?.toDomain()

}

/*
 * Room access for golf rounds: creating a round with its holes, recording stroke events, updating
 * rows and observing the active round and its holes as flows. Its two transaction methods call the
 * generated inserts, queries and updates inside one transaction each.
 */
package com.melvomex.golf.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoundDao {

    @Transaction
    suspend fun createRoundWithHoles(round: RoundEntity, holeCount: Int, pars: List<Int>? = null): Long {
        val roundId = insertRound(round)
        // Pars are read by index, and the 4, 3, 5 cycle fills any missing entries, so pars [4, 3]
        // over three holes gives 4, 3, 5.
        val holes = (1..holeCount).map { number ->
            val par = pars?.getOrNull(number - 1) ?: defaultParFor(number)
            // Strokes start equal to par, so an untouched hole scores even.
            HoleEntity(roundId = roundId, holeNumber = number, par = par, strokes = par)
        }
        insertHoles(holes)
        return roundId
    }

    /** Cycles pars 4, 3, 5 by hole number. */
    private fun defaultParFor(holeNumber: Int): Int = when (holeNumber % 3) {
        1 -> 4
        2 -> 3
        else -> 5
    }

    @Insert
    suspend fun insertRound(round: RoundEntity): Long

    @Insert
    suspend fun insertHoles(holes: List<HoleEntity>)

    @Update
    suspend fun updateRound(round: RoundEntity)

    @Update
    suspend fun updateHole(hole: HoleEntity)

    @Insert
    suspend fun insertStrokeEvent(event: StrokeEventEntity): Long

    /**
     * Active means unfinished. If several rounds are open, only the most recently started one is
     * emitted, or null when there are none.
     */
    @Query("SELECT * FROM rounds WHERE finishedAt IS NULL ORDER BY startedAt DESC LIMIT 1")
    fun observeActiveRound(): Flow<RoundEntity?>

    @Query("SELECT * FROM rounds WHERE id = :id")
    suspend fun getRound(id: Long): RoundEntity?

    @Query("SELECT * FROM holes WHERE roundId = :roundId ORDER BY holeNumber")
    fun observeHoles(roundId: Long): Flow<List<HoleEntity>>

    @Query("SELECT * FROM holes WHERE roundId = :roundId ORDER BY holeNumber")
    suspend fun getHoles(roundId: Long): List<HoleEntity>

    @Query("SELECT * FROM holes WHERE roundId = :roundId AND holeNumber = :holeNumber")
    suspend fun getHole(roundId: Long, holeNumber: Int): HoleEntity?

    @Query("SELECT * FROM rounds ORDER BY startedAt DESC")
    fun observeAllRounds(): Flow<List<RoundEntity>>

    /** Applies new pars to the round's holes. A hole whose strokes still equal
     *  its old par takes the new par as its strokes; other strokes are kept. */
    @Transaction
    suspend fun updateHolePars(roundId: Long, pars: List<Int>) {
        getHoles(roundId).forEach { hole ->
            val newPar = pars.getOrNull(hole.holeNumber - 1) ?: return@forEach
            if (hole.par != newPar) {
                // For example, old par 4 with strokes 4 and new par 5 gives strokes 5, while
                // strokes 6 stays 6.
                val newStrokes = if (hole.strokes == hole.par) newPar else hole.strokes
                updateHole(hole.copy(par = newPar, strokes = newStrokes))
            }
        }
    }
}

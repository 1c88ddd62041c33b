/*
 * Runs RoundRepositoryImpl over an in-memory Room database, so every test starts with no rounds,
 * and holesOfFirstRound relies on the first round created having id 1. The tests pin down how
 * startRound derives the hole count and the pars, and how syncParsFromPhone rewrites pars and the
 * strokes that still sit at par.
 */
package com.melvomex.golf.data.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melvomex.golf.data.local.MelvoMexDatabase
import com.melvomex.golf.domain.model.StrokeSource
import com.melvomex.golf.sync.PhoneRoundSyncStore
import com.melvomex.golf.sync.PhoneSyncClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The rules under starting a round and re-applying the phone's pars. */
@RunWith(AndroidJUnit4::class)
class RoundRepositoryImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, MelvoMexDatabase::class.java).build()
    private val repository = RoundRepositoryImpl(db.roundDao(), PhoneSyncClient(context, PhoneRoundSyncStore(context)))

    @After
    fun tearDown() = db.close()

    @Test
    fun startRoundTakesHoleCountFromParsAndKeepsItWithinOneToEighteen() = runBlocking {
        // Non-empty pars win over holeCount: three pars give three holes, each starting with
        // strokes equal to its par.
        val fromPars = repository.startRound("A", holeCount = 18, pars = listOf(3, 4, 5))
        assertEquals(listOf(3, 4, 5), fromPars.holes.map { it.par })
        assertEquals(listOf(3, 4, 5), fromPars.holes.map { it.strokes })

        // Twenty pars are cut to the first eighteen, and holeCount 9 is ignored.
        val tooManyPars = repository.startRound("B", holeCount = 9, pars = (1..20).toList())
        assertEquals((1..18).toList(), tooManyPars.holes.map { it.par })

        val noPars = repository.startRound("C", holeCount = 9, pars = emptyList())
        // With no pars the holes cycle 4, 3, 5 for holeCount holes.
        assertEquals(listOf(4, 3, 5, 4, 3, 5, 4, 3, 5), noPars.holes.map { it.par })

        // A holeCount outside 1..18 falls back to 18 holes.
        assertEquals(18, repository.startRound("D", holeCount = 0).holes.size)
        assertEquals(18, repository.startRound("E", holeCount = 19).holes.size)
    }

    @Test
    fun syncedParsMoveOnlyStrokesThatStillEqualTheOldPar() = runBlocking {
        val round = repository.startRound("A", holeCount = 3)
        // The default pars are 4, 3, 5, so hole 2 goes from 3 to 4 strokes. Syncing 5, 4 then
        // works like this: hole 1's strokes of 4 equal its old par and follow it to 5. Hole 2's
        // strokes of 4 differ from its old par of 3 and stay. Hole 3 lies beyond the list and
        // keeps par 5.
        repository.addStroke(round.id, 2, StrokeSource.MANUAL)

        repository.syncParsFromPhone(round.id, listOf(5, 4))
        val holes = repository.holesOfFirstRound()
        assertEquals(listOf(5, 4, 5), holes.map { it.par })
        assertEquals(listOf(5, 4, 5), holes.map { it.strokes })

        // An empty list leaves every par as it was.
        repository.syncParsFromPhone(round.id, emptyList())
        assertEquals(listOf(5, 4, 5), repository.holesOfFirstRound().map { it.par })
    }

    private suspend fun RoundRepositoryImpl.holesOfFirstRound() =
        (1..3).map { requireNotNull(getHole(1, it)) }
}

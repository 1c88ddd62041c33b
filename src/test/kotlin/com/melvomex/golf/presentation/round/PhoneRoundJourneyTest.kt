/*
 * Feeds the phone's active-round DataMap into PhoneSyncListenerService by calling onDataChanged
 * directly. It then checks the watch's round screen, its ongoing-round notification and the Room
 * database. ShadowWearable is the test's handle on the Wearable API: connected sets which phone
 * nodes exist, and sent records each message the watch sends. The database is opened under the
 * app's file name so the test reads what the app writes. Main-thread queries are allowed because
 * the reads run under runBlocking on the test thread.
 */
package com.melvomex.golf.presentation.round

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.wearable.DataMap
import com.melvomex.golf.MainActivity
import com.melvomex.golf.capture.OngoingSessionNotifier
import com.melvomex.golf.data.local.MelvoMexDatabase
import com.melvomex.golf.idleUntil
import com.melvomex.golf.notificationText
import com.melvomex.golf.sync.PhoneSyncListenerService
import com.melvomex.golf.sync.ShadowWearable
import com.melvomex.golf.sync.WatchSyncPaths
import com.melvomex.golf.sync.phoneDataEvents
import com.melvomex.golf.waitForText
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Jobs 14 and 15 on the round screen: the phone's round comes in, its scores go out. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi", shadows = [ShadowWearable::class])
class PhoneRoundJourneyTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: MelvoMexDatabase

    @Before
    fun setUp() {
        db = Room.databaseBuilder(context, MelvoMexDatabase::class.java, "melvomex.db").allowMainThreadQueries().build()
        compose.waitUntilAtLeastOneExists(hasText("Start Round"), 5_000)
    }

    @After
    fun tearDown() = db.close()

    private fun phoneRound(hole: Int, pars: String, course: String = "한강 파크골프장") {
        // Each event gets a fresh service, built and created through Robolectric so its onCreate
        // runs before onDataChanged.
        val service = Robolectric.buildService(PhoneSyncListenerService::class.java).create().get()
        service.onDataChanged(
            phoneDataEvents(
                WatchSyncPaths.ACTIVE_ROUND to fun DataMap.() {
                    putString("mode", "self_tournament")
                    putString("tournamentId", "t-9")
                    putString("participantId", "p-3")
                    putString("groupId", "g-1")
                    putInt("gameIdx", 2)
                    putString("memberIdx", "m-4")
                    putInt("currentHole", hole)
                    putString("courseName", course)
                    // The pars travel as one comma-separated string, and currentHole selects the
                    // hole the screen shows.
                    putString("pars", pars)
                },
            ),
        )
    }

    private fun holes() = runBlocking { db.roundDao().getHoles(1) }

    @Test
    fun thePhonesRoundIsPlayedHereAndItsScoresGoBackToEachPhone() {
        phoneRound(hole = 3, pars = "3,4,5,4")
        // Hole 3 of 3,4,5,4 has par 5 and its strokes start at par, so the notification shows hole
        // 3 with 5 strokes.
        compose.waitForText("Par 5")
        assertEquals("홀 3 · 5타", notificationText(OngoingSessionNotifier.NOTIF_ROUND))
        assertEquals("한강 파크골프장", runBlocking { db.roundDao().getRound(1) }!!.courseName)
        assertEquals(listOf(3, 4, 5, 4), holes().map { it.par })

        // Hole 1's par moves from 3 to 4. Its strokes still equal the old par, so they follow to
        // 4, while the screen moves to hole 4 with par 4.
        phoneRound(hole = 4, pars = "4,4,5,4")
        idleUntil { holes()[0].par == 4 }
        assertEquals(4, holes()[0].strokes)
        compose.waitForText("Par 4")
        assertEquals("홀 4 · 4타", notificationText(OngoingSessionNotifier.NOTIF_ROUND))

        // With two connected nodes, each score change is sent once to each of them.
        ShadowWearable.connected = mutableListOf("phone-a", "phone-b")
        phoneRound(hole = 3, pars = "4,4,5,4")
        compose.waitForText("Par 5")
        // + on hole 3 takes its strokes from 5 to 6. The message to each phone echoes the ids from
        // the DataMap together with the hole, score 6 and par 5.
        compose.onNodeWithText("+").performClick()
        idleUntil { ShadowWearable.sent.size == 2 }
        assertEquals(listOf("phone-a", "phone-b"), ShadowWearable.sent.map { it.nodeId })
        val score = JSONObject(String(ShadowWearable.sent[0].data))
        assertEquals(WatchSyncPaths.HOLE_SCORE, ShadowWearable.sent[0].path)
        assertEquals("self_tournament", score.getString("mode"))
        assertEquals("t-9", score.getString("tournamentId"))
        assertEquals("p-3", score.getString("participantId"))
        assertEquals("g-1", score.getString("groupId"))
        assertEquals(2, score.getInt("gameIdx"))
        assertEquals("m-4", score.getString("memberIdx"))
        assertEquals(3, score.getInt("hole"))
        assertEquals(3, score.getInt("holeNumber"))
        assertEquals(6, score.getInt("score"))
        assertEquals(5, score.getInt("par"))
        assertTrue(score.getLong("timestamp") > 0)

        // With no connected nodes, the two minus taps still save 5 and then 4 strokes, but sent
        // stays at two.
        ShadowWearable.connected = null
        compose.onNodeWithText("-").performClick()
        idleUntil { holes()[2].strokes == 5 }
        compose.onNodeWithText("-").performClick()
        idleUntil { holes()[2].strokes == 4 }
        assertEquals(2, ShadowWearable.sent.size)
    }
}

/*
 * Drives the watch's Data Layer listener service with items shaped as the phone puts them and
 * checks what its store keeps in memory and on disk. Each test builds the service with onCreate
 * already run and hands it buffers from phoneDataEvents. It then polls the store's flows, because
 * the writes and the reload from disk finish in the background. The cases cover storing a round
 * and sign-in and reading them back through a second store, keeping the current hole in range,
 * ending a round or sign-in on blank input or a cleared flag, and a clear followed at once by new
 * values.
 */
package com.melvomex.golf.sync

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 14's way in: the listener service, made and injected by Robolectric, into the DataStore-backed store. */
@RunWith(AndroidJUnit4::class)
class PhoneSyncListenerServiceTest {
    private val service = Robolectric.buildService(PhoneSyncListenerService::class.java).create().get()
    /**
     * A getter, so every read goes to the service's current store rather than a copy taken at
     * construction.
     */
    private val store get() = service.phoneRoundSyncStore

    /**
     * Delivers one buffer holding every given item, in order, to onDataChanged.
     */
    private fun receive(vararg items: Pair<String, com.google.android.gms.wearable.DataMap.() -> Unit>) {
        val events = phoneDataEvents(*items)
        service.onDataChanged(events)
        // The listener must release each buffer it is handed; PhoneDataEvents records that.
        assertTrue(events.isReleased)
        // Runs whatever the service queued on the main looper, so posted work is done before the
        // polling starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The store writes through to DataStore in the background, and hydrates from it: wait for it to settle. */
    private fun <T> settlesTo(expected: T, actual: () -> T) {
        // Up to 50 tries 50 ms apart, about 2.5 s in all, returning at the first match. After
        // that, the final assertEquals reports the last value seen.
        repeat(50) {
            if (actual() == expected) return
            Thread.sleep(50)
        }
        assertEquals(expected, actual())
    }

    /**
     * Only currentHole and pars vary between calls. The other fields are fixed, so expected values
     * can be written out in full.
     */
    private fun round(hole: Int, pars: String) = WatchSyncPaths.ACTIVE_ROUND to { map: com.google.android.gms.wearable.DataMap ->
        map.putString("mode", "self_tournament")
        map.putString("tournamentId", "t-9")
        map.putString("participantId", "p-3")
        map.putString("groupId", "g-1")
        map.putInt("gameIdx", 2)
        map.putString("memberIdx", "m-4")
        map.putInt("currentHole", hole)
        map.putString("courseName", "한강 파크골프장")
        map.putString("pars", pars)
    }

    @Test
    fun phoneRoundAndSignInAreStoredAndSurviveANewStore() {
        receive(
            WatchSyncPaths.AUTH_INFO to { putString("user_id", "u-1"); putString("user_name", "김골프"); putString("auth_token", "tok") },
            round(hole = 7, pars = "3,4,5,3,4,5,3,4,5"),
        )
        // Mirrors round(7, …) field by field in constructor order.
        val expected = ActivePhoneRound("self_tournament", "t-9", "p-3", "g-1", 2, "m-4", 7, "한강 파크골프장", "3,4,5,3,4,5,3,4,5")
        settlesTo(PhoneAuthInfo("u-1", "김골프", "tok")) { store.auth.value }
        settlesTo(expected) { store.activeRound.value }

        // A second store on the same context starts empty and must fill itself from what the first
        // one wrote to disk.
        val reopened = PhoneRoundSyncStore(service)
        runBlocking {
            withTimeout(5_000) {
                // first { it != null } skips the flow's initial null and waits for the values read
                // back; the 5 s timeout bounds that wait.
                assertEquals(expected, reopened.activeRound.first { it != null })
                assertEquals("tok", reopened.auth.first { it != null }!!.authToken)
            }
        }
    }

    @Test
    fun currentHoleIsKeptWithinTheRoundAndBlankOrClearedEndsBoth() {
        receive(round(hole = 12, pars = "3,4,5,3,4,5,3,4,5"))
        // Hole 12 in a 9-hole round (nine pars) is brought down to 9, the last hole.
        settlesTo(9) { store.activeRound.value?.currentHole }
        receive(round(hole = 0, pars = ""))
        // Hole 0 becomes 1, and blank pars give an 18-hole round.
        settlesTo(1 to 18) { store.activeRound.value?.let { it.currentHole to it.holeCount() } }

        receive(WatchSyncPaths.ACTIVE_ROUND to { putString("mode", " ") })
        // A mode of only whitespace counts as blank and ends the stored round.
        settlesTo(null) { store.activeRound.value }
        receive(round(hole = 3, pars = "4,4,4"))
        // Hole 3 of a 3-hole round ("4,4,4") is within range and kept as sent.
        settlesTo(3) { store.activeRound.value?.currentHole }
        receive(WatchSyncPaths.ACTIVE_ROUND to { putBoolean("cleared", true); putString("mode", "partner_game") })
        // The cleared flag ends the round even though a mode is present.
        settlesTo(null) { store.activeRound.value }

        receive(WatchSyncPaths.AUTH_INFO to { putString("user_id", "u-1"); putString("auth_token", "tok") })
        settlesTo("tok") { store.auth.value?.authToken }
        receive(WatchSyncPaths.AUTH_INFO to { putString("user_id", "u-1"); putString("auth_token", "") })
        // A blank token ends the sign-in even with a user id present.
        settlesTo(null) { store.auth.value }
        receive(WatchSyncPaths.AUTH_INFO to { putString("user_id", "u-1"); putString("auth_token", "tok") })
        settlesTo("tok") { store.auth.value?.authToken }
        receive(WatchSyncPaths.AUTH_INFO to { putBoolean("cleared", true); putString("auth_token", "tok") })
        // The cleared flag ends the sign-in even though a token is present.
        settlesTo(null) { store.auth.value }
    }

    @Test
    fun aClearFollowedAtOnceByNewValuesLeavesTheNewValuesOnDisk() {
        // Each pass puts a clear and then new values for both paths into one buffer. A new token
        // and hole each pass make stale data from an earlier pass show up as a mismatch.
        for (hole in 1..9) {
            receive(
                WatchSyncPaths.AUTH_INFO to { putBoolean("cleared", true) },
                WatchSyncPaths.AUTH_INFO to { putString("user_id", "u-1"); putString("auth_token", "tok-$hole") },
                WatchSyncPaths.ACTIVE_ROUND to { putBoolean("cleared", true) },
                round(hole = hole, pars = "3,4,5,3,4,5,3,4,5"),
            )
            // By then the writes have reached disk, and the flows hold what disk holds.
            Thread.sleep(200)
            // Passes only if each clear's write lands before the write of the values that follow
            // it; otherwise disk, and so the flows, would end up empty.
            settlesTo("tok-$hole" to hole) { store.auth.value?.authToken to store.activeRound.value?.currentHole }
        }
    }
}

/*
 * Checks which messages the watch's sync client sends to phones, with ShadowWearable recording
 * each message and listing the connected phones. Before any round is applied, a hole score sends
 * nothing, while a sync request goes to every connected phone with a JSON body holding a
 * timestamp. Once Play services are absent (connected set to null), neither call sends anything,
 * and neither may throw, even after a round is applied.
 */
package com.melvomex.golf.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 15's sending rules, with the phone played by ShadowWearable. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowWearable::class])
class PhoneSyncClientTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = PhoneRoundSyncStore(context)
    private val client = PhoneSyncClient(context, store)

    @Test
    fun holeScoresGoOnlyToALinkedRoundAndSyncRequestsToEveryPhone() = runBlocking {
        ShadowWearable.connected = mutableListOf("phone-a", "phone-b")
        client.sendHoleScore(holeNumber = 2, score = 4, par = 3)
        // No round has been applied to the store yet, so the score has nowhere to go.
        assertTrue(ShadowWearable.sent.isEmpty())

        client.requestPhoneSync()
        // One message per connected phone, in the order getConnectedNodes lists them.
        assertEquals(listOf("phone-a", "phone-b"), ShadowWearable.sent.map { it.nodeId })
        assertEquals(setOf(WatchSyncPaths.REQUEST_SYNC), ShadowWearable.sent.map { it.path }.toSet())
        // The payload is UTF-8 text parsed as JSON. Only the presence of a timestamp is checked,
        // not its value.
        assertTrue(JSONObject(String(ShadowWearable.sent[0].data)).has("timestamp"))

        // sent is static and outlives each step, so it is emptied here to judge the next calls
        // alone.
        ShadowWearable.sent.clear()
        // Now node lookup and sends both fail with API_NOT_CONNECTED. The calls below must absorb
        // that rather than throw.
        ShadowWearable.connected = null
        store.applyActiveRound(ActivePhoneRound(mode = "partner_game"))
        client.sendHoleScore(holeNumber = 2, score = 4, par = 3)
        client.requestPhoneSync()
        assertTrue(ShadowWearable.sent.isEmpty())
    }
}

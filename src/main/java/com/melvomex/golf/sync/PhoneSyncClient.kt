/*
 * Sends score and sync-request messages to connected phone nodes through the Wearable message API.
 * sendHoleScore depends on the round held in PhoneRoundSyncStore and sends nothing until a round
 * with a non-blank mode is present; requestPhoneSync needs no round. Both encode a JSON object as
 * UTF-8 bytes, send it to every connected node on a WatchSyncPaths path, and log failures rather
 * than rethrow them.
 */
package com.melvomex.golf.sync

import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.Wearable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await
import org.json.JSONObject

@Singleton
class PhoneSyncClient @Inject constructor(
    @ApplicationContext private val context: Context,
    private val phoneRoundSyncStore: PhoneRoundSyncStore,
) {
    /**
     * Both clients are created on first use, not when the class is injected.
     */
    private val messageClient by lazy { Wearable.getMessageClient(context) }
    private val nodeClient by lazy { Wearable.getNodeClient(context) }

    suspend fun sendHoleScore(holeNumber: Int, score: Int, par: Int) {
        val round = phoneRoundSyncStore.activeRound.value ?: return
        if (round.mode.isBlank()) return

        val payload = JSONObject().apply {
            put("mode", round.mode)
            put("tournamentId", round.tournamentId)
            put("participantId", round.participantId)
            put("groupId", round.groupId)
            put("gameIdx", round.gameIdx)
            put("memberIdx", round.memberIdx)
            put("hole", holeNumber)
            // The hole number goes under both "hole" and "holeNumber" with the same value.
            put("holeNumber", holeNumber)
            put("score", score)
            put("par", par)
            put("timestamp", System.currentTimeMillis())
        }.toString().toByteArray(Charsets.UTF_8)

        runCatching {
            val nodes = nodeClient.connectedNodes.await()
            if (nodes.isEmpty()) {
                Log.d(TAG, "No connected phone nodes")
                // Because runCatching is inline, this return leaves sendHoleScore itself, so the
                // success log below is skipped.
                return
            }
            // Nodes are sent to one after another; an exception on one node stops the sends to
            // later nodes and ends up in onFailure.
            nodes.forEach { node ->
                messageClient.sendMessage(node.id, WatchSyncPaths.HOLE_SCORE, payload).await()
            }
            Log.d(TAG, "hole_score sent hole=$holeNumber score=$score")
        }.onFailure {
            Log.w(TAG, "hole_score send failed: ${it.message}")
        }
    }

    suspend fun requestPhoneSync() {
        runCatching {
            val nodes = nodeClient.connectedNodes.await()
            val payload = JSONObject().put("timestamp", System.currentTimeMillis())
                .toString().toByteArray(Charsets.UTF_8)
            // With no connected nodes this loop sends nothing and nothing is logged, unlike
            // sendHoleScore.
            nodes.forEach { node ->
                messageClient.sendMessage(node.id, WatchSyncPaths.REQUEST_SYNC, payload).await()
            }
        }.onFailure {
            Log.w(TAG, "request_sync failed: ${it.message}")
        }
    }

    companion object {
        private const val TAG = "PhoneSyncClient"
    }
}

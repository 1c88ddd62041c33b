/*
 * Receives Wearable data items and copies them into PhoneRoundSyncStore. onDataChanged walks each
 * changed item and picks a branch by its URI path. It passes the store either null or a newly
 * built PhoneAuthInfo or ActivePhoneRound, so each update replaces the previous value instead of
 * merging fields into it. Incoming messages are only logged.
 */
package com.melvomex.golf.sync

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.ranges.coerceIn

@AndroidEntryPoint
class PhoneSyncListenerService : Hilt_PhoneSyncListenerService() {

    /**
     * Hilt injects this field when the service is created, before any data callback reads it.
     */
    @Inject
    lateinit var phoneRoundSyncStore: PhoneRoundSyncStore

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        try {
            dataEvents.forEach { event ->
                if (event.type != DataEvent.TYPE_CHANGED) return@forEach
                val path = event.dataItem.uri.path ?: return@forEach
                val data = DataMapItem.fromDataItem(event.dataItem).dataMap
                when (path) {
                    WatchSyncPaths.AUTH_INFO -> {
                        val cleared = data.getBoolean("cleared", false)
                        val token = data.getString("auth_token")
                        // A missing or blank token counts as sign-out even when cleared is false,
                        // so applyAuth(null) runs.
                        if (cleared || token.isNullOrBlank()) {
                            phoneRoundSyncStore.applyAuth(null)
                            Log.d(TAG, "auth_info cleared")
                        } else {
                            phoneRoundSyncStore.applyAuth(
                                PhoneAuthInfo(
                                    userId = data.getString("user_id").orEmpty(),
                                    userName = data.getString("user_name").orEmpty(),
                                    authToken = data.getString("auth_token").orEmpty(),
                                ),
                            )
                            Log.d(TAG, "auth_info received user=${data.getString("user_id")}")
                        }
                    }
                    WatchSyncPaths.ACTIVE_ROUND -> {
                        val cleared = data.getBoolean("cleared", false)
                        val mode = data.getString("mode")
                        // A missing or blank mode is handled like an explicit clear.
                        if (cleared || mode.isNullOrBlank()) {
                            phoneRoundSyncStore.applyActiveRound(null)
                            Log.d(TAG, "active_round cleared")
                        } else {
                            val pars = data.getString("pars").orEmpty()
                            // This temporary round exists only so holeCount() can be computed from
                            // mode and pars before the stored round is built.
                            val round = ActivePhoneRound(mode = mode, pars = pars)
                            val maxHoles = round.holeCount()
                            val requestedHole = data.getInt("currentHole", 1)
                            // Clamps the hole to 1..maxHoles. If holeCount() returns 9, a
                            // requested 12 becomes 9 and 0 becomes 1; a missing key gives 1.
                            // coerceIn throws if maxHoles is below 1.
                            val safeHole = requestedHole.coerceIn(1, maxHoles)
                            phoneRoundSyncStore.applyActiveRound(
                                ActivePhoneRound(
                                    mode = mode,
                                    tournamentId = data.getString("tournamentId").orEmpty(),
                                    participantId = data.getString("participantId").orEmpty(),
                                    groupId = data.getString("groupId").orEmpty(),
                                    gameIdx = data.getInt("gameIdx", -1),
                                    memberIdx = data.getString("memberIdx").orEmpty(),
                                    currentHole = safeHole,
                                    courseName = data.getString("courseName").orEmpty(),
                                    pars = pars,
                                ),
                            )
                            Log.d(TAG, "active_round mode=$mode")
                        }
                    }
                    else -> Log.d(TAG, "ignored path=$path")
                }
            }
        } finally {
            // The buffer is released even when a branch throws, as the Wearable API requires.
            dataEvents.release()
        }
    }

    /**
     * Messages are logged by path and otherwise ignored.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        Log.d(TAG, "message path=${messageEvent.path}")
    }

    companion object {
        private const val TAG = "PhoneSyncListener"
    }
}

package com.melvomex.golf.sync

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Phone-local DataStore holding the persisted auth and round context. */
private val Context.phoneSyncStore by preferencesDataStore(name = "phone_sync")

/**
 * Holds the phone's auth info and active round context and exposes them as
 * reactive flows.
 *
 * Backed by DataStore so the round context survives the process being killed:
 * the persisted state is loaded back into the flows when the store starts, and
 * every applied value is written through to disk.
 */
@Singleton
class PhoneRoundSyncStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    // Long-lived writer; IO-dispatched so disk writes never run on the main thread.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Writes queue on this lock in call order, started undispatched, so disk ends with the last value applied.
    private val writeLock = Mutex()

    private val _auth = MutableStateFlow<PhoneAuthInfo?>(null)
    val auth: StateFlow<PhoneAuthInfo?> = _auth.asStateFlow()

    private val _activeRound = MutableStateFlow<ActivePhoneRound?>(null)
    val activeRound: StateFlow<ActivePhoneRound?> = _activeRound.asStateFlow()

    init {
        // Hydrate from disk and mirror every persisted change into the flows.
        scope.launch {
            // Runs for the store's lifetime. Every successful edit re-emits, so values written by
            // applyAuth or applyActiveRound come back through here and overwrite both flows with
            // what is on disk.
            context.phoneSyncStore.data.collect { p ->
                val token = p[KEY_AUTH_TOKEN] ?: ""
                val userId = p[KEY_USER_ID] ?: ""
                // Auth is null unless both the token and the user id are non-blank; a missing user
                // name becomes an empty string.
                _auth.value =
                    if (token.isNotBlank() && userId.isNotBlank())
                        PhoneAuthInfo(userId = userId, userName = p[KEY_USER_NAME] ?: "", authToken = token)
                    else null

                val mode = p[KEY_MODE] ?: ""
                // A blank or absent mode means no active round. A missing or unparsable game index
                // becomes -1, and a missing or unparsable hole becomes 1.
                _activeRound.value = if (mode.isBlank()) null else ActivePhoneRound(
                    mode = mode,
                    tournamentId = p[KEY_TOURNAMENT] ?: "",
                    participantId = p[KEY_PARTICIPANT] ?: "",
                    groupId = p[KEY_GROUP] ?: "",
                    gameIdx = p[KEY_GAME_IDX]?.toIntOrNull() ?: -1,
                    memberIdx = p[KEY_MEMBER] ?: "",
                    // Clamp to the hole count of the persisted mode and pars.
                    currentHole = (p[KEY_HOLE]?.toIntOrNull()?.coerceIn(
                        1,
                        ActivePhoneRound(mode = p[KEY_MODE] ?: "", pars = p[KEY_PARS] ?: "").holeCount(),
                    ) ?: 1),
                    courseName = p[KEY_COURSE] ?: "",
                    pars = p[KEY_PARS] ?: "",
                )
            }
        }
    }

    fun applyAuth(info: PhoneAuthInfo?) {
        // The flow is updated at once, so readers never wait on disk; a process kill before the
        // launched write finishes leaves the previous value on disk.
        _auth.value = info
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            writeLock.withLock {
                context.phoneSyncStore.edit { p ->
                    if (info == null || info.authToken.isBlank()) {
                        p.remove(KEY_USER_ID); p.remove(KEY_USER_NAME); p.remove(KEY_AUTH_TOKEN)
                    } else {
                        p[KEY_USER_ID] = info.userId
                        p[KEY_USER_NAME] = info.userName
                        p[KEY_AUTH_TOKEN] = info.authToken
                    }
                }
            }
        }
    }

    fun applyActiveRound(round: ActivePhoneRound?) {
        _activeRound.value = round
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            writeLock.withLock {
                context.phoneSyncStore.edit { p ->
                    if (round == null || round.mode.isBlank()) {
                        p.remove(KEY_MODE); p.remove(KEY_TOURNAMENT); p.remove(KEY_PARTICIPANT)
                        p.remove(KEY_GROUP); p.remove(KEY_GAME_IDX); p.remove(KEY_MEMBER)
                        p.remove(KEY_HOLE); p.remove(KEY_COURSE); p.remove(KEY_PARS)
                    } else {
                        p[KEY_MODE] = round.mode
                        p[KEY_TOURNAMENT] = round.tournamentId
                        p[KEY_PARTICIPANT] = round.participantId
                        p[KEY_GROUP] = round.groupId
                        // Integers are stored as strings and parsed back with toIntOrNull when
                        // hydrating.
                        p[KEY_GAME_IDX] = round.gameIdx.toString()
                        p[KEY_MEMBER] = round.memberIdx
                        p[KEY_HOLE] = round.currentHole.toString()
                        p[KEY_COURSE] = round.courseName
                        p[KEY_PARS] = round.pars
                    }
                }
            }
        }
    }

    // These names are the on-disk schema; renaming one orphans values already stored under the old
    // name.
    private companion object {
        val KEY_USER_ID      = stringPreferencesKey("user_id")
        val KEY_USER_NAME    = stringPreferencesKey("user_name")
        val KEY_AUTH_TOKEN   = stringPreferencesKey("auth_token")
        val KEY_MODE         = stringPreferencesKey("mode")
        val KEY_TOURNAMENT   = stringPreferencesKey("tournament_id")
        val KEY_PARTICIPANT  = stringPreferencesKey("participant_id")
        val KEY_GROUP        = stringPreferencesKey("group_id")
        val KEY_GAME_IDX     = stringPreferencesKey("game_idx")
        val KEY_MEMBER       = stringPreferencesKey("member_idx")
        val KEY_HOLE         = stringPreferencesKey("current_hole")
        val KEY_COURSE       = stringPreferencesKey("course_name")
        val KEY_PARS         = stringPreferencesKey("pars")
    }
}

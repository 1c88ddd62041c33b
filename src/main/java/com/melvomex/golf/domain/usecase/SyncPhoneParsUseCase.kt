/*
 * Hands a list of par values for a round straight to the repository's phone-sync call.
 */
package com.melvomex.golf.domain.usecase

import com.melvomex.golf.domain.repository.RoundRepository
import javax.inject.Inject

class SyncPhoneParsUseCase @Inject constructor(
    private val repository: RoundRepository,
) {
    suspend operator fun invoke(roundId: Long, pars: List<Int>) = repository.syncParsFromPhone(roundId, pars)
}

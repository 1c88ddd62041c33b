/*
 * Exposes the repository's active-round flow unchanged; its elements are nullable, so collectors
 * must handle a null round.
 */
package com.melvomex.golf.domain.usecase

import com.melvomex.golf.domain.model.GolfRound
import com.melvomex.golf.domain.repository.RoundRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveActiveRoundUseCase @Inject constructor(
    private val repository: RoundRepository,
) {
    operator fun invoke(): Flow<GolfRound?> = repository.observeActiveRound()
}

/*
 * Exposes the repository's flow of all rounds without transformation, so ordering and filtering
 * come only from the repository.
 */
package com.melvomex.golf.domain.usecase

import com.melvomex.golf.domain.model.GolfRound
import com.melvomex.golf.domain.repository.RoundRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveRoundHistoryUseCase @Inject constructor(
    private val repository: RoundRepository,
) {
    operator fun invoke(): Flow<List<GolfRound>> = repository.observeAllRounds()
}

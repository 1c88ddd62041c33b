/*
 * Delegates ending the round with the given id straight to the repository.
 */
package com.melvomex.golf.domain.usecase

import com.melvomex.golf.domain.repository.RoundRepository
import javax.inject.Inject

class FinishRoundUseCase @Inject constructor(
    private val repository: RoundRepository,
) {
    suspend operator fun invoke(roundId: Long) = repository.finishRound(roundId)
}

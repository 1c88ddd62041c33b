/*
 * Forwards removing a stroke from a round's hole to the repository, adding no checks of its own.
 */
package com.melvomex.golf.domain.usecase

import com.melvomex.golf.domain.repository.RoundRepository
import javax.inject.Inject

class RemoveStrokeUseCase @Inject constructor(
    private val repository: RoundRepository,
) {
    suspend operator fun invoke(roundId: Long, holeNumber: Int) {
        repository.removeStroke(roundId, holeNumber)
    }
}

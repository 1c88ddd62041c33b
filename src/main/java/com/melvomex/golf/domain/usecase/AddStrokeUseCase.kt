/*
 * Forwards one stroke for a hole of a round to the repository, tagging it as manual unless the
 * caller names another source.
 */
package com.melvomex.golf.domain.usecase

import com.melvomex.golf.domain.model.StrokeSource
import com.melvomex.golf.domain.repository.RoundRepository
import javax.inject.Inject

class AddStrokeUseCase @Inject constructor(
    private val repository: RoundRepository,
) {
    suspend operator fun invoke(roundId: Long, holeNumber: Int, source: StrokeSource = StrokeSource.MANUAL) {
        repository.addStroke(roundId, holeNumber, source)
    }
}

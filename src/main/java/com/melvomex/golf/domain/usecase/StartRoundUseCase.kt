/*
 * Starts a round through the repository; with no arguments it uses a fixed default course name, 18
 * holes and null pars.
 */
package com.melvomex.golf.domain.usecase

import com.melvomex.golf.domain.model.GolfRound
import com.melvomex.golf.domain.repository.RoundRepository
import javax.inject.Inject

class StartRoundUseCase @Inject constructor(
    private val repository: RoundRepository,
) {
    suspend operator fun invoke(
        courseName: String = "샘플 코스",
        holeCount: Int = 18,
        pars: List<Int>? = null,
    ): GolfRound = repository.startRound(courseName, holeCount, pars)
}

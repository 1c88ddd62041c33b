/*
 * Converts stored round and hole rows into domain models, field for field.
 */
package com.melvomex.golf.data.local

import com.melvomex.golf.domain.model.GolfRound
import com.melvomex.golf.domain.model.HoleScore

/**
 * Holes come in separately, since a round row holds none, and their order is kept as given.
 */
fun RoundEntity.toDomain(holes: List<HoleEntity>) =
    GolfRound(
        id = id,
        courseName = courseName,
        startedAt = startedAt,
        finishedAt = finishedAt,
        holes = holes.map { it.toDomain() },
    )

fun HoleEntity.toDomain() =
    HoleScore(
        id = id,
        roundId = roundId,
        holeNumber = holeNumber,
        par = par,
        strokes = strokes,
    )

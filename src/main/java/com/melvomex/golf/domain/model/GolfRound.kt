/*
 * Value type for one round and its hole scores, with a derived status and a derived total.
 */
package com.melvomex.golf.domain.model

/**
 * A round with its holes; a null finishedAt marks it as still being played.
 */
data class GolfRound(
    val id: Long,
    val courseName: String,
    val startedAt: Long,
    val finishedAt: Long?,
    val holes: List<HoleScore>,
) {
    val isActive: Boolean
        get() = finishedAt == null

    /**
     * Sum of strokes over all holes, so strokes of 4, 5 and 3 give 12, and a round with no holes
     * gives 0.
     */
    val totalStrokes: Int
        get() = holes.sumOf { it.strokes }
}

/*
 * One hole's par and strokes, linked to its round by roundId.
 */
package com.melvomex.golf.domain.model

data class HoleScore(
    val id: Long,
    val roundId: Long,
    val holeNumber: Int,
    val par: Int,
    val strokes: Int,
)

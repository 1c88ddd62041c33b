/*
 * Round state as the watch receives it from the phone, with helpers that turn the par text into a
 * hole count.
 */
package com.melvomex.golf.sync

/**
 * The round running on the phone. pars is the phone's text, e.g. "4,3,5" or "[4,3,5]".
 */
data class ActivePhoneRound(
    val mode: String,
    val tournamentId: String = "",
    val participantId: String = "",
    val groupId: String = "",
    val gameIdx: Int = -1,
    val memberIdx: String = "",
    val currentHole: Int = 1,
    val courseName: String = "",
    val pars: String = "",
) {
    /**
     * Takes every run of digits, so "[4,3,5]" and "4,3,5" both give [4, 3, 5] and empty text gives
     * an empty list. A run of digits too long for Int throws.
     */
    fun parsedPars(): List<Int> = Regex("\\d+").findAll(pars).map { it.value.toInt() }.toList()

    /** One hole per par, 1..18; 18 when the phone sent no pars. */
    fun holeCount(): Int = parsedPars().size.takeIf { it > 0 }?.coerceAtMost(MAX_HOLES) ?: MAX_HOLES

    companion object {
        const val MAX_HOLES = 18
    }
}

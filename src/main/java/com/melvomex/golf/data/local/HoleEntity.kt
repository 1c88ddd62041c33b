/*
 * Room row for one hole of a round, tied to its round by roundId.
 */
package com.melvomex.golf.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a round cascades to its holes, and the roundId index serves the per-round hole queries.
 */
@Entity(
    tableName = "holes",
    foreignKeys = [ForeignKey(
        entity = RoundEntity::class,
        parentColumns = ["id"],
        childColumns = ["roundId"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index("roundId")],
)
data class HoleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val roundId: Long,
    val holeNumber: Int,
    val par: Int = 4,
    val strokes: Int = 0,
)

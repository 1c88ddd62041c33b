package com.melvomex.golf.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A single recorded stroke. */
@Entity(tableName = "stroke_events")
data class StrokeEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val roundId: Long,
    val holeNumber: Int,
    val source: String,         // where the stroke was recorded from
    val recordedAt: Long,
)

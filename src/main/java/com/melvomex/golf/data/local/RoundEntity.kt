/*
 * Room row for one round, where a null finishedAt marks it as still in play.
 */
package com.melvomex.golf.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rounds")
data class RoundEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val courseName: String,
    val startedAt: Long,
    val finishedAt: Long? = null,
)

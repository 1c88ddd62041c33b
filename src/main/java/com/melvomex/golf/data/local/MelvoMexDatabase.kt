/*
 * Room database over the rounds, holes and stroke-event tables, whose single DAO reads and writes
 * all three.
 */
package com.melvomex.golf.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [RoundEntity::class, HoleEntity::class, StrokeEventEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class MelvoMexDatabase : RoomDatabase() {
    abstract fun roundDao(): RoundDao
}

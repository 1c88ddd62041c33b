package com.melvomex.golf.sensor

/** One hardware sensor row with its availability and readout. */
data class SensorReading(
    val id: String,
    val title: String,
    val available: Boolean,
    val primary: String,
    val detail: String = "",
)

/*
 * Renaming a constant changes the name stored with new strokes, so names saved earlier stop
 * matching.
 */
package com.melvomex.golf.domain.model

/** Where a stroke was recorded from; stored by name with each stroke event. */
enum class StrokeSource {
    MANUAL,
    AUTO_SENSOR,
}

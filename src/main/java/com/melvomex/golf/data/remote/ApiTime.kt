/*
 * Formats epoch milliseconds as fixed-pattern text in Seoul time with US-locale digits. Each call
 * builds its own formatter because SimpleDateFormat must not be shared between threads.
 */
package com.melvomex.golf.data.remote

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Times go to the server as Korea Standard Time text, e.g. 0L → "1970-01-01 09:00:00.000". */
object ApiTime {
    private val KST: TimeZone = TimeZone.getTimeZone("Asia/Seoul")

    fun formatKst(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).apply { timeZone = KST }.format(millis)
}

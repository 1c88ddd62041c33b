/*
 * URI paths shared by the data listener and the message sender.
 */
package com.melvomex.golf.sync

object WatchSyncPaths {
    const val AUTH_INFO = "/auth_info"
    const val ACTIVE_ROUND = "/active_round"
    const val HOLE_SCORE = "/hole_score"
    const val REQUEST_SYNC = "/request_sync"
}

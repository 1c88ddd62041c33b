/*
 * Display data for one row of the round history list.
 */
package com.melvomex.golf.presentation.history

data class HistoryItem(
    val id: Long,
    val title: String,
    val subtitle: String,
    val isActive: Boolean
)

/*
 * Shows the history list on a round watch screen: a title, one row per item from the view model,
 * and a Back button. The column and the scroll indicator share one list state, so the indicator
 * tracks scrolling. The two label composables each show one line of an item, its title and its
 * subtitle.
 */
package com.melvomex.golf.presentation.history

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.PositionIndicator
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text

@Composable
fun HistoryRoute(
    onBack: () -> Unit,
    viewModel: HistoryViewModel = hiltViewModel(),
) {
    // Collection pauses while the screen is below the started state, and each new list recomposes
    // the column.
    val items by viewModel.items.collectAsStateWithLifecycle()
    val listState = rememberScalingLazyListState()
    Scaffold(
        timeText = {},
        positionIndicator = { PositionIndicator(scalingLazyListState = listState) },
    ) {
        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item { Text("Round History") }
            // Built from the list of this composition, then called with each row's item scope and
            // index. An empty list leaves only the title and Back.
            val content = HistoryItemContent(items)
            items(items.size) { index -> content(this, index) }
            item { Button(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("Back") } }
        }
    }
}

@Composable
fun HistoryItemLabel(item: HistoryItem) {
    // A long title is cut off with an ellipsis.
    Text(text = item.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

@Composable
fun HistoryItemSecondaryLabel(item: HistoryItem) {
    // One line that is clipped without an ellipsis.
    Text(text = item.subtitle, maxLines = 1)
}

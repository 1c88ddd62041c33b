/*
 * Test helpers that drive Compose screens under Robolectric. tap and waitForText scroll the list
 * first, and the waits run the main looper between checks.
 */
package com.melvomex.golf

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Scrolls the screen's list to [text] and taps it, as the wearer would. */
fun ComposeTestRule.tap(text: String) {
    // Scrolls first because a lazy list only composes the rows near the viewport, so an off-screen
    // row has no node to click.
    onNode(hasScrollAction()).performScrollToNode(hasText(text))
    onNodeWithText(text).performClick()
}

/** Runs the main looper (view model work, sensor and network callbacks) until the screen's list holds [text]. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) {
    // Up to 50 tries 100 ms apart, about 5 s in all, each of which first runs the work queued on
    // the main looper.
    repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        // A failed scroll means the text is not there yet, and runCatching turns that failure into
        // another try.
        if (runCatching { onNode(hasScrollAction()).performScrollToNode(hasText(text, substring)) }.isSuccess) return
        Thread.sleep(100)
    }
    onNodeWithText(text, substring).assertExists()
}

/** Runs the main looper until [condition] holds. */
fun idleUntil(condition: () -> Boolean) {
    repeat(50) {
        // Checked before idling, so a condition that already holds returns at once.
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
    assertTrue(condition())
}

/** The text of the app's notification [id], or null when none is shown. */
fun notificationText(id: Int): String? =
    shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(NotificationManager::class.java))
        .getNotification(id)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

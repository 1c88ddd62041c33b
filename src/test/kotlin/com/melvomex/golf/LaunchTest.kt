/*
 * Launches MainActivity under Robolectric and checks that the splash text shows first and then
 * gives way to the idle round screen.
 */
package com.melvomex.golf

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
class LaunchTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashGivesWayToIdleRoundScreen() {
        compose.onNodeWithText("MelvoMex Golf").assertExists()
        compose.onNodeWithText("Watch-native scoring").assertExists()
        // Waits up to 5000 ms for Start Round to appear; after that, the splash title must be
        // gone.
        compose.waitUntilAtLeastOneExists(hasText("Start Round"), 5_000)
        compose.onNodeWithText("MelvoMex Golf").assertDoesNotExist()
    }
}

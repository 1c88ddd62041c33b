/*
 * Asks the tile service for its tile and then its resources, as a tile host would, and checks the
 * layout built from the stubbed protolayout classes, which keep what is set on them. The request
 * carries a 227 by 227 dp device. The test expects resources version "1" and a single timeline
 * entry whose root is a PrimaryLayout for that device. It holds a title, a column of two coloured
 * lines and a secondary label, each with its exact text.
 */
package com.melvomex.golf.tile

import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.wear.protolayout.DeviceParametersBuilders.DeviceParameters
import androidx.wear.protolayout.LayoutElementBuilders.Column
import androidx.wear.protolayout.material.Colors
import androidx.wear.protolayout.material.Text
import androidx.wear.protolayout.material.layouts.PrimaryLayout
import androidx.wear.tiles.RequestBuilders
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 16: the tile host asks the service for its tile and its resources. */
@RunWith(AndroidJUnit4::class)
class ScoreTileServiceTest {
    /**
     * create() runs onCreate before any request arrives, as a bound service would see it.
     */
    private val service = Robolectric.buildService(ScoreTileService::class.java).create().get()

    @Test
    fun answersWithTheScorePreviewLayoutAndResourcesVersionOne() {
        val device = DeviceParameters.Builder().setScreenWidthDp(227).setScreenHeightDp(227).build()
        // get() blocks until the returned future holds the tile.
        val tile = service.onTileRequest(RequestBuilders.TileRequest.Builder().setDeviceConfiguration(device).build()).get()

        assertEquals("1", tile.resourcesVersion)
        val layout = tile.tileTimeline.timelineEntries.single().layout.root as PrimaryLayout
        // The stub DeviceParameters has no equals, so this passes only if the layout keeps the
        // request's own object.
        assertEquals(device, layout.deviceParameters)
        val title = layout.primaryLabelTextContent as Text
        assertEquals("MelvoMex" to Colors.DEFAULT.primary, title.text to title.color.argb)
        // Every element of the column must be a Text; a cast fails otherwise.
        val lines = (layout.content as Column).contents.map { it as Text }
        assertEquals(
            listOf("홀 1" to Colors.DEFAULT.onSurface, "3타" to 0xFFFFC107.toInt()),
            lines.map { it.text to it.color.argb },
        )
        assertEquals("앱에서 라운드 시작", (layout.secondaryLabelTextContent as Text).text)

        // The resources answer must carry the same version "1" the tile names.
        assertEquals("1", service.onTileResourcesRequest(RequestBuilders.ResourcesRequest.Builder().build()).get().version)
    }
}

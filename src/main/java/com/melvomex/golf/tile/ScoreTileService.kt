/*
 * Builds a Wear OS tile with fixed content. onTileRequest assembles a PrimaryLayout, wraps it in a
 * one-entry timeline and returns it as an already-completed future. onTileResourcesRequest answers
 * the follow-up resource request with an empty bundle. Both responses carry RESOURCES_VERSION,
 * which ties the tile to its resources.
 */
package com.melvomex.golf.tile

import androidx.wear.protolayout.ColorBuilders.argb
import androidx.wear.protolayout.DimensionBuilders.expand
import androidx.wear.protolayout.LayoutElementBuilders.Column
import androidx.wear.protolayout.LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER
import androidx.wear.protolayout.LayoutElementBuilders.Layout
import androidx.wear.protolayout.ResourceBuilders.Resources
import androidx.wear.protolayout.TimelineBuilders.Timeline
import androidx.wear.protolayout.TimelineBuilders.TimelineEntry
import androidx.wear.protolayout.material.Colors
import androidx.wear.protolayout.material.Text
import androidx.wear.protolayout.material.Typography
import androidx.wear.protolayout.material.layouts.PrimaryLayout
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.RequestBuilders.ResourcesRequest
import androidx.wear.tiles.TileBuilders
import androidx.wear.tiles.TileBuilders.Tile
import androidx.wear.tiles.TileService

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Glance tile showing a static hole and stroke preview with a prompt to start a round in the app.
 */
class ScoreTileService : TileService() {
    /**
     * Only requestParams.deviceConfiguration is read, so every request yields the same texts and
     * colors, with sizing left to the device.
     */
    override fun onTileRequest(
        requestParams: RequestBuilders.TileRequest,
    ): ListenableFuture<TileBuilders.Tile> {
        // The default material palette supplies the primary and onSurface colors, while the stroke
        // text uses a fixed ARGB literal instead.
        val colors = Colors.DEFAULT
        // The builder slots order the parts: the primary label above, the two-text column as main
        // content and the secondary label below.
        val layout = PrimaryLayout.Builder(requestParams.deviceConfiguration)
            .setResponsiveContentInsetEnabled(true)
            .setPrimaryLabelTextContent(
                Text.Builder(this, "MelvoMex")
                    .setTypography(Typography.TYPOGRAPHY_CAPTION1)
                    .setColor(argb(colors.primary))
                    .build(),
            )
            .setContent(
                Column.Builder()
                    .setWidth(expand())
                    .setHorizontalAlignment(HORIZONTAL_ALIGN_CENTER)
                    .addContent(
                        Text.Builder(this, "홀 1")
                            .setTypography(Typography.TYPOGRAPHY_TITLE2)
                            .setColor(argb(colors.onSurface))
                            .build(),
                    )
                    .addContent(
                        Text.Builder(this, "3타")
                            .setTypography(Typography.TYPOGRAPHY_DISPLAY1)
                            .setColor(argb(0xFFFFC107.toInt()))
                            .build(),
                    )
                    .build(),
            )
            .setSecondaryLabelTextContent(
                Text.Builder(this, "앱에서 라운드 시작")
                    .setTypography(Typography.TYPOGRAPHY_CAPTION2)
                    .setColor(argb(colors.onSurface))
                    .build(),
            )
            .build()
        // The single entry has no validity window, so this layout stays in effect until the system
        // requests the tile again.
        val timeline = Timeline.Builder()
            .addTimelineEntry(
                TimelineEntry.Builder()
                    .setLayout(Layout.Builder().setRoot(layout).build())
                    .build(),
            )
            .build()
        // The layout is built synchronously, so an immediate future suffices, and no background
        // work is started.
        return Futures.immediateFuture(
            Tile.Builder()
                .setResourcesVersion(RESOURCES_VERSION)
                .setTileTimeline(timeline)
                .build(),
        )
    }

    /**
     * The layout references no images or other resources, so the bundle carries only the version.
     */
    override fun onTileResourcesRequest(
        requestParams: ResourcesRequest,
    ): ListenableFuture<Resources> = Futures.immediateFuture(
        Resources.Builder().setVersion(RESOURCES_VERSION).build(),
    )

    companion object {
        // Both responses use this one constant, so tile and resources versions always match.
        private const val RESOURCES_VERSION = "1"
    }
}

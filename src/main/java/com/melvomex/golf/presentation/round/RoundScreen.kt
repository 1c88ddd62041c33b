/*
 * Renders the round screen on the watch. RoundRoute collects RoundViewModel.uiState and passes it,
 * along with the view model's handlers, to RoundScreen, which has no view-model dependency of its
 * own. RoundScreen picks its content by whether state.round is non-null: an idle launcher with a
 * staggered entrance animation, or the live scoring view. Both branches share one
 * ScalingLazyListState, so the scaffold's position indicator follows whichever list is on screen.
 * The scoring view derives strokes, par and a to-par value from the current hole, and one colour
 * mapping at the end of the file turns each to-par difference into a tint for the big number, its
 * glow, the background wash and each dot in the per-hole strip.
 */
package com.melvomex.golf.presentation.round

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.ScalingLazyListState
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.ButtonDefaults
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.PositionIndicator
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText
import androidx.wear.compose.material.Vignette
import androidx.wear.compose.material.VignettePosition
import com.melvomex.golf.R
import com.melvomex.golf.domain.model.HoleScore
import kotlinx.coroutines.delay

/**
 * Entry point for navigation. The three navigation callbacks come from the caller, while the round
 * actions are bound to the Hilt-provided view model.
 */
@Composable
fun RoundRoute(
    onOpenHistory: () -> Unit,
    onOpenSensors: () -> Unit,
    onOpenCapture: () -> Unit,
    viewModel: RoundViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen does not process state updates while it is hidden. Each new emission recomposes
    // RoundScreen with a fresh state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // View-model methods are passed as function references, which keeps RoundScreen stateless and
    // previewable with plain lambdas.
    RoundScreen(
        state = state,
        onStartRound = viewModel::onStartRound,
        onFinishRound = viewModel::onFinishRound,
        onAddStroke = viewModel::onAddStroke,
        onRemoveStroke = viewModel::onRemoveStroke,
        onNextHole = viewModel::onNextHole,
        onPrevHole = viewModel::onPrevHole,
        onToggleAutoDetect = viewModel::toggleAutoDetect,
        onOpenHistory = onOpenHistory,
        onOpenSensors = onOpenSensors,
        onOpenCapture = onOpenCapture,
    )
}

/**
 * Stateless screen body. Which content appears, and every label and colour in it, comes from the
 * state argument alone; every user action is forwarded through a callback.
 */
@Composable
fun RoundScreen(
    state: RoundUiState,
    onStartRound: () -> Unit,
    onFinishRound: () -> Unit,
    onAddStroke: () -> Unit,
    onRemoveStroke: () -> Unit,
    onNextHole: () -> Unit,
    onPrevHole: () -> Unit,
    onToggleAutoDetect: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenSensors: () -> Unit,
    onOpenCapture: () -> Unit,
) {
    // The round being non-null is the only switch between the two modes. isBusy and the per-hole
    // fields matter only inside the branch that reads them.
    val hasActiveRound = state.round != null
    // This is created once here rather than inside each branch, so the same state object drives
    // both the PositionIndicator and whichever ScalingLazyColumn is currently composed.
    val listState = rememberScalingLazyListState()

    Scaffold(
        vignette = { Vignette(vignettePosition = VignettePosition.TopAndBottom) },
        timeText = { TimeText() },
        positionIndicator = { PositionIndicator(scalingLazyListState = listState) },
    ) {
        if (hasActiveRound) {
            ActiveRoundContent(
                state = state,
                listState = listState,
                onAddStroke = onAddStroke,
                onRemoveStroke = onRemoveStroke,
                onNextHole = onNextHole,
                onPrevHole = onPrevHole,
                onToggleAutoDetect = onToggleAutoDetect,
                onFinishRound = onFinishRound,
                onOpenHistory = onOpenHistory,
                onOpenSensors = onOpenSensors,
                onOpenCapture = onOpenCapture,
            )
        } else {
            // The idle branch receives only isBusy from the state, so it never reads round or hole
            // data that is absent when no round exists.
            IdleRoundContent(
                listState = listState,
                isBusy = state.isBusy,
                onStartRound = onStartRound,
                onOpenHistory = onOpenHistory,
                onOpenSensors = onOpenSensors,
                onOpenCapture = onOpenCapture,
            )
        }
    }
}

/**
 * Launcher shown when no round is active. Its animations run once each time this content enters
 * composition, for example when a finished round returns the screen to idle.
 */
@Composable
private fun IdleRoundContent(
    listState: ScalingLazyListState,
    isBusy: Boolean,
    onStartRound: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenSensors: () -> Unit,
    onOpenCapture: () -> Unit,
) {
    // The flag starts false, so every animated value begins at its "hidden" target. Flipping it
    // after the first frame is what makes the animations actually run.
    var entered by remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs only once per entry into composition. If entered started as
    // true, the animations would begin at their final values and nothing would move.
    LaunchedEffect(Unit) { entered = true }

    val brandAlpha by animateFloatAsState(
        targetValue = if (entered) 1f else 0f,
        animationSpec = tween(durationMillis = 520, easing = FastOutSlowInEasing),
        label = "brandAlpha",
    )
    // Brand content starts 10.dp lower and slides up while it fades in over the same 520 ms.
    val brandOffset by animateDpAsState(
        targetValue = if (entered) 0.dp else 10.dp,
        animationSpec = tween(durationMillis = 520, easing = FastOutSlowInEasing),
        label = "brandOffset",
    )
    // Stagger: the start button's scale begins 90 ms in and finishes at 730 ms. The secondary
    // buttons begin at 180 ms and finish at 660 ms, so the three groups settle one after another.
    val ctaScale by animateFloatAsState(
        targetValue = if (entered) 1f else 0.88f,
        animationSpec = tween(durationMillis = 640, delayMillis = 90, easing = FastOutSlowInEasing),
        label = "ctaScale",
    )
    val secondaryAlpha by animateFloatAsState(
        targetValue = if (entered) 1f else 0f,
        animationSpec = tween(durationMillis = 480, delayMillis = 180, easing = FastOutSlowInEasing),
        label = "secondaryAlpha",
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Two full-size background layers are drawn in child order beneath the list. This base
        // radial gradient is drawn first.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color(0xFF245C38),
                            Color(0xFF102418),
                            Color(0xFF070F0A),
                        ),
                    ),
                ),
        )
        // Vertical overlay drawn over the radial base. Its colour stops run top to bottom: a faint
        // tint at 0, fully transparent at 0.42, and a dark stop at 1.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = arrayOf(
                            0f to Color(0x3348A868),
                            0.42f to Color.Transparent,
                            1f to Color(0x99000000),
                        ),
                    ),
                ),
        )

        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                Box(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .graphicsLayer {
                            alpha = brandAlpha
                            // brandOffset is in dp, and graphicsLayer translation is in pixels, so
                            // it is converted with the layer's density.
                            translationY = brandOffset.toPx()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // Outer 110.dp halo, behind the 70.dp bordered disc that holds the 52.dp flag
                    // image. Box stacks them in declaration order, centred.
                    Box(
                        modifier = Modifier
                            .size(110.dp)
                            .background(
                                brush = Brush.radialGradient(
                                    colors = listOf(
                                        Color(0x3D78A57A),
                                        Color.Transparent,
                                    ),
                                ),
                                shape = CircleShape,
                            ),
                    )
                    Box(
                        modifier = Modifier
                            .size(70.dp)
                            .background(
                                brush = Brush.radialGradient(
                                    colors = listOf(Color(0xFF24342A), Color(0xFF131D16)),
                                ),
                                shape = CircleShape,
                            )
                            .border(
                                width = 1.dp,
                                color = Color(0xFF3E5542),
                                shape = CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.golf_flag),
                            contentDescription = "Golf flag logo",
                            modifier = Modifier.size(52.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }

                Text(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .graphicsLayer {
                            // Uses the same alpha and offset as the logo box, so the title moves
                            // as one unit with it.
                            alpha = brandAlpha
                            translationY = brandOffset.toPx()
                        },
                    text = "Golf Journal",
                    color = Color(0xFFECF2E9),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }

            item {
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            alpha = brandAlpha
                            scaleX = ctaScale
                            scaleY = ctaScale
                        },
                    onClick = onStartRound,
                    enabled = !isBusy,
                ) {
                    Text(if (isBusy) "Starting…" else "Start Round")
                }
            }

            item {
                Button(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth()
                        .graphicsLayer {
                            alpha = secondaryAlpha
                            // This offset is in raw pixels, not dp: alpha 0 gives 8 px, alpha 0.5
                            // gives 4 px, and alpha 1 gives 0. The button therefore rises as it
                            // fades in.
                            translationY = ((1f - secondaryAlpha) * 8f)
                        },
                    onClick = onOpenCapture,
                ) { Text("Capture Round") }
            }

            item {
                Button(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth()
                        .graphicsLayer {
                            alpha = secondaryAlpha
                            translationY = ((1f - secondaryAlpha) * 8f)
                        },
                    onClick = onOpenSensors,
                ) { Text("Sensors") }
            }

            item {
                Button(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth()
                        .graphicsLayer {
                            alpha = secondaryAlpha
                            translationY = ((1f - secondaryAlpha) * 8f)
                        },
                    onClick = onOpenHistory,
                ) { Text("Round History") }
            }
        }
    }
}

/**
 * Live scoring view. All of its numbers come from state.currentHoleScore and state.selectedHole,
 * and the callbacks only report taps back up.
 */
@Composable
private fun ActiveRoundContent(
    state: RoundUiState,
    listState: ScalingLazyListState,
    onAddStroke: () -> Unit,
    onRemoveStroke: () -> Unit,
    onNextHole: () -> Unit,
    onPrevHole: () -> Unit,
    onToggleAutoDetect: () -> Unit,
    onFinishRound: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenSensors: () -> Unit,
    onOpenCapture: () -> Unit,
) {
    val hole = state.currentHoleScore
    // With no current hole score, strokes fall back to 0 and par to 4, so the display shows 0 and
    // a to-par of -4.
    val strokes = hole?.strokes ?: 0
    val par = hole?.par ?: 4
    // Example: 5 strokes on a par 4 give toPar 1, shown as "+1". 3 strokes on a par 4 give -1,
    // shown as "-1", because a negative number already carries its own sign.
    val toPar = strokes - par
    val scoreColor = garminScoreColor(toPar)
    val toParLabel = when {
        toPar == 0 -> "E"
        toPar > 0 -> "+$toPar"
        else -> "$toPar"
    }
    var pulse by remember { mutableStateOf(false) }
    // Restarts whenever the stroke count or the selected hole changes, and also runs on first
    // composition. It raises pulse for 120 ms, and the 140 ms scale animation is retargeted back
    // to 1 before it finishes, so the bump may peak below 1.08.
    LaunchedEffect(strokes, state.selectedHole) {
        pulse = true
        delay(120)
        pulse = false
    }
    val strokeScale by animateFloatAsState(
        targetValue = if (pulse) 1.08f else 1f,
        animationSpec = tween(durationMillis = 140),
        label = "strokePulse",
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0A0E0C)))
        // Screen-wide wash in the score colour at 0.18 alpha over the solid base, so the whole
        // background shifts hue as the to-par value changes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            scoreColor.copy(alpha = 0.18f),
                            Color.Transparent,
                        ),
                    ),
                ),
        )

        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = 8.dp, bottom = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Button(
                        modifier = Modifier
                            .width(54.dp)
                            .height(40.dp),
                        onClick = onPrevHole,
                    ) { Text("‹") }

                    // weight(1f) gives this column all the row width left over after the two fixed
                    // 54.dp hole buttons and the 8.dp gaps.
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .background(
                                    brush = Brush.radialGradient(
                                        colors = listOf(Color(0xFF2D3A2C), Color(0xFF171D17)),
                                    ),
                                    shape = CircleShape,
                                )
                                .border(
                                    width = 1.5.dp,
                                    color = Color(0xFF6E876D),
                                    shape = CircleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Shows state.selectedHole rather than a field of the hole score, so
                            // the number is still shown when currentHoleScore is null.
                            Text(
                                text = "${state.selectedHole}",
                                color = Color(0xFFF3FAF2),
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        Text(
                            modifier = Modifier.padding(top = 6.dp),
                            text = if (par > 0) "Par $par" else "Par –",
                            color = Color(0xFFB7C8B5),
                            style = MaterialTheme.typography.caption1,
                        )
                    }

                    Button(
                        modifier = Modifier
                            .width(54.dp)
                            .height(40.dp),
                        onClick = onNextHole,
                    ) { Text("›") }
                }
            }

            item {
                // Fixed-height stage: the two side controls are pinned to the left and right
                // edges, and the score column is declared last, so it is drawn on top in the
                // centre.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(136.dp)
                        .padding(horizontal = 6.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    ScoreSideControl(
                        label = "-",
                        onClick = onRemoveStroke,
                        labelColor = Color(0xFFE88E82),
                        modifier = Modifier.align(Alignment.CenterStart),
                    )

                    ScoreSideControl(
                        label = "+",
                        onClick = onAddStroke,
                        labelColor = Color(0xFF85D19B),
                        modifier = Modifier.align(Alignment.CenterEnd),
                    )

                    // The glow circle and the number are both scaled by strokeScale, so they pulse
                    // together.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The number is centred on the glow circle, so the to-par label sits under both.
                        Box(contentAlignment = Alignment.Center) {
                            Box(
                                modifier = Modifier
                                    .size(104.dp)
                                    .graphicsLayer {
                                        scaleX = strokeScale
                                        scaleY = strokeScale
                                    }
                                    .background(
                                        brush = Brush.radialGradient(
                                            colors = listOf(
                                                scoreColor.copy(alpha = 0.55f),
                                                scoreColor.copy(alpha = 0.18f),
                                                Color.Transparent,
                                            ),
                                        ),
                                        shape = CircleShape,
                                    ),
                            )
                            Text(
                                text = "$strokes",
                                modifier = Modifier
                                    .wrapContentSize(unbounded = true)
                                    .graphicsLayer {
                                        scaleX = strokeScale
                                        scaleY = strokeScale
                                    },
                                color = scoreColor,
                                fontSize = 60.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            )
                        }
                        Text(
                            text = toParLabel,
                            color = scoreColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }

            item {
                // With no round, orEmpty() passes an empty list and the strip draws nothing.
                HoleScoreStrip(
                    holes = state.round?.holes.orEmpty(),
                    selectedHole = state.selectedHole,
                )
            }

            // The hint item exists only while the hint is non-null. When the hint clears, the list
            // loses an item, and the items below it shift up.
            if (state.lastAutoStrokeHint != null) {
                item {
                    Text(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .fillMaxWidth(),
                        text = state.lastAutoStrokeHint,
                        color = Color(0xFFDCE7DB),
                        style = MaterialTheme.typography.caption1,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            item {
                Button(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    onClick = onToggleAutoDetect,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (state.autoDetectEnabled) Color(0xFF24572F) else Color(0xFF5B2E2E),
                        contentColor = Color(0xFFE7F2E4),
                    ),
                ) {
                    Text(if (state.autoDetectEnabled) "Auto Detect: On" else "Auto Detect: Off")
                }
            }

            item {
                Button(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    onClick = onFinishRound,
                ) { Text("Finish Round") }
            }

            item {
                Button(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    onClick = onOpenCapture,
                ) { Text("Capture Round") }
            }

            item {
                Button(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    onClick = onOpenSensors,
                ) { Text("Sensors") }
            }

            item {
                Button(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    onClick = onOpenHistory,
                ) { Text("Round History") }
            }
        }
    }
}

/**
 * Tap target for adding or removing a stroke. It uses its own press-driven glow and label scale
 * instead of the default ripple.
 */
@Composable
internal fun ScoreSideControl(
    label: String,
    onClick: () -> Unit,
    labelColor: Color,
    modifier: Modifier = Modifier,
) {
    // One remembered source is shared by clickable and collectIsPressedAsState. That sharing is
    // what lets the press state seen here reflect touches on this box.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // Both press animations run for 90 ms in each direction. The glow goes from invisible to 0.22
    // layer alpha, and the label grows to 1.12.
    val highlightAlpha by animateFloatAsState(
        targetValue = if (pressed) 0.22f else 0f,
        animationSpec = tween(durationMillis = 90),
        label = "sideHighlight",
    )
    val labelScale by animateFloatAsState(
        targetValue = if (pressed) 1.12f else 1f,
        animationSpec = tween(durationMillis = 90),
        label = "sideLabelScale",
    )

    Box(
        modifier = modifier
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Touch feedback
        Box(
            modifier = Modifier
                .size(72.dp)
                .graphicsLayer { alpha = highlightAlpha }
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(labelColor.copy(alpha = 0.85f), Color.Transparent),
                    ),
                    shape = CircleShape,
                )
        )

        Text(
            text = label,
            modifier = Modifier.graphicsLayer {
                scaleX = labelScale
                scaleY = labelScale
            },
            color = if (pressed) Color.White else labelColor,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Row of dots, one per hole. The selected hole is marked by size and a fixed colour, and every
 * other dot by its to-par colour.
 */
@Composable
private fun HoleScoreStrip(
    holes: List<HoleScore>,
    selectedHole: Int,
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        holes
            .sortedBy { it.holeNumber }
            .take(18)
            .forEach { hole ->
                val delta = hole.strokes - hole.par
                // Matching is by holeNumber, so if two entries share the selected number, both are
                // drawn large and in RoundPalette.TextPri.
                val dotColor = if (hole.holeNumber == selectedHole) RoundPalette.TextPri else garminScoreColor(delta).copy(alpha = 0.95f)
                val dotSize = if (hole.holeNumber == selectedHole) 7.dp else 5.dp
                Box(
                    modifier = Modifier
                        .size(dotSize)
                        .background(color = dotColor, shape = CircleShape),
                )
            }
    }
}

/**
 * Maps a to-par difference to a colour. Branches are checked in order: everything at -2 or below
 * shares one colour, each value from -1 to +4 has its own, and else catches +5 and above. Example:
 * +6 reaches else.
 */
private fun garminScoreColor(relativeToPar: Int): Color {
    return when {
        relativeToPar <= -2 -> Color(0xFF1E88E5)
        relativeToPar == -1 -> Color(0xFF4FC3F7)
        relativeToPar == 0 -> Color(0xFF66BB6A)
        relativeToPar == 1 -> Color(0xFFFFEE58)
        relativeToPar == 2 -> Color(0xFFFFA726)
        relativeToPar == 3 -> Color(0xFFEF5350)
        relativeToPar == 4 -> Color(0xFFEC407A)
        else -> Color(0xFFAB47BC)
    }
}

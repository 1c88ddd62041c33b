/*
 * Plays a round through MainActivity's screens on a round-watch configuration while Robolectric's
 * shadow sensor manager feeds accelerometer and step-counter events. The tests read the app's Room
 * database directly. setUp registers both sensors before the activity starts listening. It opens
 * the database under the app's file name with main-thread queries allowed, because the helpers
 * query it through runBlocking or a raw cursor on the test thread. Each test starts the sample
 * round from home and finds that first round as id 1.
 */
package com.melvomex.golf.presentation.round

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melvomex.golf.MainActivity
import com.melvomex.golf.capture.OngoingSessionNotifier
import com.melvomex.golf.data.local.MelvoMexDatabase
import com.melvomex.golf.idleUntil
import com.melvomex.golf.notificationText
import com.melvomex.golf.tap
import com.melvomex.golf.waitForText
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Jobs 3–9: a round played through the screens, with Robolectric's sensors and notifications. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
class RoundJourneyTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private lateinit var db: MelvoMexDatabase

    @Before
    fun setUp() {
        sensors.addSensor(accelerometer)
        sensors.addSensor(stepCounter)
        db = Room.databaseBuilder(context, MelvoMexDatabase::class.java, "melvomex.db").allowMainThreadQueries().build()
        compose.waitUntilAtLeastOneExists(hasText("Start Round"), 5_000)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Auto Detect: Off appears only once the round screen is shown, so later taps land on that
     * screen.
     */
    private fun startRound() {
        compose.tap("Start Round")
        compose.waitForText("Auto Detect: Off")
    }

    private fun holes() = runBlocking {
        val round = db.roundDao().getRound(1)!!
        db.roundDao().getHoles(round.id)
    }

    /**
     * Reads the source of every stroke event in insertion order, ending the sequence when the
     * cursor runs out.
     */
    private fun strokeSources(): List<String> = db.query("SELECT source FROM stroke_events ORDER BY id", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    /**
     * A 1 G, peak, 1 G sequence on the x axis forms one swing; 3.2f gives the 3.2G that the screen
     * reports.
     */
    private fun swing(peakG: Float) = listOf(1f, peakG, 1f).forEach { g ->
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(g * SensorManager.GRAVITY_EARTH, 0f, 0f))
                .setTimestamp(System.nanoTime()).build(),
            accelerometer,
        )
    }

    /**
     * The step counter sends a running total; the round counts the difference from its first
     * reading.
     */
    private fun steps(total: Float) = sensors.sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(stepCounter, floatArrayOf(total)).setTimestamp(System.nanoTime()).build(),
        stepCounter,
    )

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics, as the watch lays out the score
    fun startRoundStoresSampleRoundAndShowsHoleOne() {
        startRound()
        // The screen scrolls, so Par 4 is brought into view before the score labels are checked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Par 4"))
        // The to-par label gets its own height under the number, not what the number left over.
        compose.onNodeWithText("E").assertHeightIsAtLeast(12.dp)
        compose.onNodeWithText("4").assertExists()
        val round = runBlocking { db.roundDao().getRound(1) }!!
        assertEquals("샘플 코스", round.courseName)
        assertNull(round.finishedAt)
        val holes = holes()
        assertEquals((1..18).toList(), holes.map { it.holeNumber })
        // The sample course repeats pars 4, 3, 5 six times across 18 holes, and every hole's
        // strokes start at its par.
        assertEquals(List(6) { listOf(4, 3, 5) }.flatten(), holes.map { it.par })
        assertEquals(holes.map { it.par }, holes.map { it.strokes })
        assertEquals("홀 1 · 4타", notificationText(OngoingSessionNotifier.NOTIF_ROUND))
        // A started round registers one sensor listener even while Auto Detect is off.
        assertEquals(1, sensors.listeners.size)
    }

    @Test
    fun plusAndMinusScoreTheSelectedHoleButNeverBelowOne() {
        startRound()
        compose.tap("+")
        compose.waitForText("+1")
        compose.onNodeWithText("5").assertExists()
        assertEquals(5, holes()[0].strokes)
        assertEquals(listOf("MANUAL"), strokeSources())
        assertEquals("홀 1 · 5타", notificationText(OngoingSessionNotifier.NOTIF_ROUND))
        // From 5 strokes each minus steps to 4, 3, 2 and 1, with to-par labels E down to -3. The
        // last tap at 1 keeps 1 and -3.
        for ((strokes, label) in listOf(4 to "E", 3 to "-1", 2 to "-2", 1 to "-3", 1 to "-3")) {
            compose.tap("-")
            compose.waitForText(label)
            compose.waitUntil(5_000) { holes()[0].strokes == strokes }
        }
        assertEquals("홀 1 · 1타", notificationText(OngoingSessionNotifier.NOTIF_ROUND))
        // Minus taps record no stroke event; only the + tap is stored.
        assertEquals(1, strokeSources().size)
    }

    @Test
    fun holeArrowsStayWithinTheRound() {
        startRound()
        // The hole row starts under the time text at the top edge; the wearer scrolls it down first.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        // ‹ on hole 1 stays on hole 1 with par 4.
        compose.tap("‹")
        compose.onNodeWithText("Par 4").assertExists()
        compose.tap("›")
        compose.waitForText("Par 3")
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("3").assertExists()
        // Seventeen more taps from hole 2 reach hole 18, and the extra tap after that leaves it on
        // 18 with par 5.
        repeat(17) { compose.tap("›") }
        compose.waitForText("18")
        compose.tap("›")
        compose.onNodeWithText("18").assertExists()
        compose.onNodeWithText("Par 5").assertExists()
        assertEquals("홀 18 · 5타", notificationText(OngoingSessionNotifier.NOTIF_ROUND))
    }

    @Test
    fun autoDetectAddsOneSensorStrokePerSwingWhileOn() {
        startRound()
        compose.tap("Auto Detect: Off")
        compose.waitForText("Auto Detect: On")
        swing(3.2f)
        compose.waitForText("자동 +1 (3.2G)")
        // One swing adds one stroke to hole 1, taking it from 4 to 5, and stores it as
        // AUTO_SENSOR.
        compose.waitUntil(5_000) { holes()[0].strokes == 5 }
        assertEquals(listOf("AUTO_SENSOR"), strokeSources())

        compose.tap("Auto Detect: On")
        compose.waitForText("Auto Detect: Off")
        // With detection off, the same swing changes nothing.
        swing(3.2f)
        compose.waitForIdle()
        assertEquals(5, holes()[0].strokes)
        assertEquals(1, strokeSources().size)
    }

    @Test
    fun stepsCountFromTheFirstReadingIntoTheRoundState() {
        startRound()
        val viewModel = ViewModelProvider(compose.activity)[RoundViewModel::class.java]
        // A collector keeps uiState updating. Waiting for the round to load before any steps are
        // sent makes 5200 the baseline reading.
        viewModel.viewModelScope.launch { viewModel.uiState.collect {} }
        idleUntil { viewModel.uiState.value.round != null }
        // 5350 − 5200 = 150 steps, and the expected 105 m works out to 0.7 m per step.
        steps(5200f)
        steps(5350f)
        idleUntil { viewModel.uiState.value.stepsThisRound == 150 }
        assertEquals(105, viewModel.uiState.value.estimatedWalkMeters)
    }

    @Test
    fun finishRoundStoresItsEndAndStopsEverything() {
        startRound()
        compose.tap("Auto Detect: Off")
        compose.waitForText("Auto Detect: On")
        // With Auto Detect on, two listeners are registered, and finishing the round must drop
        // both.
        assertEquals(2, sensors.listeners.size)
        compose.tap("Finish Round")
        compose.waitForText("Start Round")
        assertNotNull(runBlocking { db.roundDao().getRound(1) }!!.finishedAt)
        assertNull(notificationText(OngoingSessionNotifier.NOTIF_ROUND))
        assertTrue(sensors.listeners.isEmpty())
    }

    @Test
    fun historyListsRoundsNewestFirstAndReturns() {
        startRound()
        compose.tap("Finish Round")
        compose.waitForText("Start Round")
        startRound()
        compose.tap("Round History")
        // 72 is the sum of the sample pars: six times 4 + 3 + 5.
        compose.waitForText("샘플 코스 · 72타")
        // Collects the semantics text of every row subtitle and keeps only the ones ending in one
        // of the two status suffixes.
        val subtitles = compose.onAllNodesWithText(" · ", substring = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() } }
            .map { it.text }
            .filter { it.endsWith("진행 중") || it.endsWith("완료") }
        assertEquals(2, subtitles.size)
        // Newest first: the round still in progress lists above the finished one, each with an
        // nn/nn nn:nn stamp.
        assertTrue(subtitles[0], Regex("\\d\\d/\\d\\d \\d\\d:\\d\\d · 진행 중").matches(subtitles[0]))
        assertTrue(subtitles[1], Regex("\\d\\d/\\d\\d \\d\\d:\\d\\d · 완료").matches(subtitles[1]))
        // Back returns to the round screen, where the active round's Finish Round button is still
        // reachable by scrolling.
        compose.tap("Back")
        compose.waitForText("Round History")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Finish Round"))
    }
}

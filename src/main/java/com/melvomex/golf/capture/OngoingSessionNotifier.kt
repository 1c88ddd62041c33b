package com.melvomex.golf.capture

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.wear.ongoing.OngoingActivity
import androidx.wear.ongoing.Status
import com.melvomex.golf.MainActivity
import com.melvomex.golf.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 수집·라운드 두 개의 Ongoing Activity 알림으로 진행 중인 세션을 표시한다.
 *
 * 라운드 요약은 "홀 N · M타" 형태로 표시한다.
 */
@Singleton
class OngoingSessionNotifier @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val nm = context.getSystemService(NotificationManager::class.java)

    companion object {
        const val CHANNEL_ID = "melvomex_session"
        // Distinct ids let both notifications show together and be cancelled independently.
        const val NOTIF_CAPTURE = 1001
        const val NOTIF_ROUND = 1002
    }

    init {
        ensureChannel()
    }

    fun showCapturing(pendingLabels: Int = 0) {
        // Zero or negative counts omit the label suffix.
        val text = if (pendingLabels > 0) "센서 수집 중 · 라벨 $pendingLabels" else "센서 수집 중"
        publish(NOTIF_CAPTURE, "MelvoMex 수집", text, ongoingStatus = "수집 중")
    }

    fun hideCapturing() { nm.cancel(NOTIF_CAPTURE) }

    /**
     * Same id each call, so showRound(3, 5) replaces the previous round notification with text "홀
     * 3 · 5타".
     */
    fun showRound(hole: Int, strokes: Int) {
        publish(NOTIF_ROUND, "MelvoMex 라운드", "홀 $hole · ${strokes}타", ongoingStatus = "홀 $hole")
    }

    fun hideRound() { nm.cancel(NOTIF_ROUND) }

    private fun publish(
        id: Int,
        title: String,
        text: String,
        ongoingStatus: String,
    ) {
        // Re-creating an existing channel only updates its name and description, so repeating it
        // before every post is harmless.
        ensureChannel()

        val launchIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code is the notification id, so capture and round get separate PendingIntents;
        // FLAG_UPDATE_CURRENT refreshes an existing one.
        val pendingIntent = PendingIntent.getActivity(
            context, id, launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_WORKOUT)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val ongoing = OngoingActivity.Builder(context, id, builder)
            .setStaticIcon(R.drawable.ic_launcher)
            .setTouchIntent(pendingIntent)
            .setStatus(Status.Builder().addTemplate(ongoingStatus).build())
            .build()
        ongoing.apply(context)

        // Must run after ongoing.apply, which writes the ongoing-activity data into this builder.
        nm.notify(id, builder.build())
    }

    private fun ensureChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "세션 유지",
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description = "수집/라운드 중 앱 유지"
            setShowBadge(false)
        }
        nm.createNotificationChannel(channel)
    }
}

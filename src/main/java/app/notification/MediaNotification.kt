/*
 * Builds the media-playback notification for a session. Each call makes sure the low-importance
 * channel exists on Android O and later, reads the current metadata and playback state through a
 * controller created from the session token, and assembles actions and content on a
 * NotificationCompat builder. The actions and the stop intent are created once per instance and
 * reused across builds, and each one reaches the session as a media-button intent through
 * MediaButtonReceiver.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver

private const val NOW_PLAYING_CHANNEL = "com.example.player.NOW_PLAYING"
/**
 * Low importance keeps the channel silent, so updating playback details does not make a sound.
 */
private const val NOW_PLAYING_CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_LOW

class MediaNotification(private val context: Context, private val showSkipButtons: Boolean) {
    private val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val previousAction: NotificationCompat.Action = NotificationCompat.Action(
        Drawables.previous,
        context.getString(Strings.previous),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
    )
    private val nextAction: NotificationCompat.Action = NotificationCompat.Action(
        Drawables.next,
        context.getString(Strings.next),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
    /**
     * Play and pause both send ACTION_PLAY_PAUSE, so the session decides whether to toggle; only
     * the icon and label differ.
     */
    private val playAction: NotificationCompat.Action = NotificationCompat.Action(
        Drawables.play,
        context.getString(Strings.play),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)
    )
    private val pauseAction: NotificationCompat.Action = NotificationCompat.Action(
        Drawables.pause,
        context.getString(Strings.pause),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)
    )
    /**
     * Serves both as the delete intent when the notification is dismissed and as the media-style
     * cancel button.
     */
    private val stopAction: PendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)

    private fun createChannel() {
        val notificationChannel = NotificationChannel(NOW_PLAYING_CHANNEL,
            context.getString(Strings.channelName), NOW_PLAYING_CHANNEL_IMPORTANCE
        )
        notificationChannel.description = context.getString(Strings.channelName)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun channelExists() = notificationManager.getNotificationChannel(NOW_PLAYING_CHANNEL) != null

    /**
     * The SDK check comes first so that the && short-circuits and getNotificationChannel, which
     * exists only from API 26, is never called on older versions.
     */
    private fun needsChannel() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelExists()

    fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {
        // The channel is created on the first build only; later calls find it and skip this step.
        if (needsChannel()) { createChannel() }

        val controller = MediaControllerCompat(context, sessionToken)
        val mediaMetadata = controller.metadata
        val playbackState = controller.playbackState

        val builder = NotificationCompat.Builder(context, NOW_PLAYING_CHANNEL)
            .setColor(Color.WHITE)

        if (showSkipButtons) {
            builder.addAction(previousAction)
        }
        // Pause while playing or buffering, play when the session allows it
        val action = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING)
            pauseAction
        else if (playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L || playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && playbackState.state == PlaybackStateCompat.STATE_PAUSED) {
            playAction
        } else null

        action?.let { builder.addAction(action) }

        if (showSkipButtons) {
            builder.addAction(nextAction)
        }

        // These setters change the builder in place, so their settings carry into the build at the
        // end.
        builder
            .setContentIntent(controller.sessionActivity)
            .setContentTitle(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: "")
            .setDeleteIntent(stopAction)
            .setOnlyAlertOnce(true)
            .setColorized(true)
            .setSmallIcon(Drawables.smallIcon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()

        if (showSkipButtons) {
            // With previous, play/pause and next added in that order, index 1 in the compact view
            // is the play/pause button.
            builder
                .setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(sessionToken)
                        .setShowActionsInCompactView(1)
                        .setCancelButtonIntent(stopAction)
                        .setShowCancelButton(true)
                )
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        Drawables.largeIcon
                    )
                )
        }

        // The notification is rebuilt from the current session state on each call.
        return builder.build()
    }
}

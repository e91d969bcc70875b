package media.tun.recoderprivate.services

import android.app.Notification

/**
 * Channels and the recording notification, shared by the recording service and the sync worker.
 */
interface NotificationHelper {
    fun createNotificationChannel(channelId: String, name: String, description: String, importance: Int)

    /**
     * In secret mode the notification is disguised as the style chosen under "_a" and shows no
     * timer.
     */
    fun buildRecordingNotification(timeText: String, isRecording: Boolean): Notification

    fun notify(id: Int, notification: Notification)
}

package media.tun.recoderprivate.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import media.tun.recoderprivate.R
import media.tun.recoderprivate.ui.settings.SettingItemFactory
import prefs.AppPreferenceManager

private const val RECORDING_CHANNEL_ID = "Recording"

class NotificationHelperImpl(
    private val notificationManager: NotificationManager,
    private val appPreferenceManager: AppPreferenceManager,
    private val context: Context
) : NotificationHelper {

    override fun createNotificationChannel(channelId: String, name: String, description: String, importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun buildRecordingNotification(timeText: String, isRecording: Boolean): Notification {
        val channelName = context.getString(R.string.recording_channel_name)
        createNotificationChannel(RECORDING_CHANNEL_ID, channelName, channelName, NotificationManager.IMPORTANCE_LOW)

        val builder = NotificationCompat.Builder(context, RECORDING_CHANNEL_ID)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
        // Opens the app through its launcher entry, so a PIN lock still applies.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }

        if (appPreferenceManager.getBoolean("SECRET_MODE", false)) {
            val style = appPreferenceManager.getInt("_a", 0)
            val factory = SettingItemFactory.instance
            builder.setContentTitle(context.getString(factory.getCustomNotificationTitleRes(style)))
                .setContentText(context.getString(factory.getCustomNotificationTextRes(style)))
                .setSmallIcon(factory.getCustomNotificationIconRes(style))
        } else {
            val state = context.getString(if (isRecording) R.string.recording_state else R.string.pause_state)
            builder.setContentTitle(context.getString(R.string.recording_notification_title))
                .setContentText("$state $timeText")
                .setSmallIcon(R.mipmap.ic_launcher)
        }
        return builder.build()
    }

    override fun notify(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }
}

package playback

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import app.notification.MediaNotification
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Key in a client's root hints that holds the MediaMetadataCompat to play.
 */
private const val MEDIA_DATA = "media_data"
private const val NOTIFICATION_ID = 0xb339

/**
 * Advertised with every published state, whatever that state is.
 */
private const val SUPPORTED_ACTIONS = PlaybackStateCompat.ACTION_PLAY or
        PlaybackStateCompat.ACTION_PAUSE or
        PlaybackStateCompat.ACTION_PLAY_PAUSE or
        PlaybackStateCompat.ACTION_STOP or
        PlaybackStateCompat.ACTION_SEEK_TO or
        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
        PlaybackStateCompat.ACTION_SET_REPEAT_MODE or
        PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED

/**
 * Plays one item at a time with [MediaPlayer] behind a media session. The item a client wants
 * comes in its root hints under "media_data"; its art uri is the file that is played.
 */
abstract class MediaPlaybackService : MediaBrowserServiceCompat() {
    /**
     * Activity class named in the session activity intent.
     */
    abstract val activityClassName: String
    /**
     * Root id given to every client; onLoadChildren lists items only under this id.
     */
    abstract val mediaType: String
    abstract val callbacks: MediaCallbacks

    /**
     * True to show the previous and next buttons, with the media style, in the notification.
     */
    protected open val showSkipButtons: Boolean = false

    private val serviceScope = MainScope()
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaNotification: MediaNotification
    private lateinit var notificationManager: NotificationManager

    private var player: MediaPlayer? = null
    /**
     * True from onPrepared until the next release; seek, pause and position wait for it.
     */
    private var prepared = false
    private var currentMetadata: MediaMetadataCompat? = null
    /**
     * Last published state, reused when a seek or speed change publishes again.
     */
    private var state = PlaybackStateCompat.STATE_NONE
    /**
     * Survives player releases and is applied on every start.
     */
    private var playbackSpeed = 1f
    /**
     * Tracks whether startForeground is in effect, so it runs once per playing stretch.
     */
    private var isForeground = false

    override fun onCreate() {
        super.onCreate()
        // Request code 0; FLAG_UPDATE_CURRENT reuses an existing intent with these extras.
        val sessionActivity = PendingIntent.getActivity(
            this,
            0,
            Intent().setClassName(this, activityClassName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The callback and an initial NONE state are in place before the session goes active.
        mediaSession = MediaSessionCompat(this, "MediaPlaybackService").apply {
            setSessionActivity(sessionActivity)
            setCallback(sessionCallback)
            setPlaybackState(emptyPlaybackState())
            isActive = true
        }
        // Hands the session to browser clients.
        sessionToken = mediaSession.sessionToken
        mediaNotification = MediaNotification(this, showSkipButtons)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only media button intents reach the session callback; any other intent does nothing
        // here.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        // The service is not recreated after its process is killed.
        return START_NOT_STICKY
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Without this class loader the parcelable cannot be read from the bundle.
        rootHints?.classLoader = MediaMetadataCompat::class.java.classLoader
        // The client's item becomes current and its metadata is shown at once; playing it still
        // goes through checkAccess.
        rootHints?.getParcelable<MediaMetadataCompat>(MEDIA_DATA)?.let {
            currentMetadata = it
            mediaSession.setMetadata(it)
        }
        // No extras; every client gets the same root.
        return BrowserRoot(mediaType, null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Any other parent id gets an empty list.
        val items = if (parentId == mediaType) {
            playableItems().map {
                MediaBrowserCompat.MediaItem(it.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
            }.toMutableList()
        } else {
            mutableListOf()
        }
        result.sendResult(items)
    }

    override fun onDestroy() {
        serviceScope.cancel()
        releasePlayer()
        mediaSession.isActive = false
        mediaSession.release()
        super.onDestroy()
    }

    /**
     * The client's item comes first, so on a shared media id it is the one found.
     */
    private fun playableItems(): List<MediaMetadataCompat> = listOfNotNull(currentMetadata) + callbacks.getMediaItems()

    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            // An unknown media id is ignored.
            val metadata = playableItems().firstOrNull {
                it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId
            } ?: return
            val uri = Uri.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI))
            // Runs on the main scope, which onDestroy cancels; if access is denied nothing
            // changes.
            serviceScope.launch {
                if (callbacks.checkAccess(uri)) {
                    currentMetadata = metadata
                    mediaSession.setMetadata(metadata)
                    preparePlayer(uri)
                }
            }
        }

        // With no prepared player it starts the current item over, through checkAccess again.
        override fun onPlay() {
            val mediaPlayer = player
            if (mediaPlayer != null && prepared) {
                startPlayer(mediaPlayer)
            } else {
                currentMetadata?.let {
                    onPlayFromMediaId(it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), null)
                }
            }
        }

        override fun onPause() {
            val mediaPlayer = player ?: return
            // Before preparation a pause does nothing and publishes nothing.
            if (prepared && mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                publishState(PlaybackStateCompat.STATE_PAUSED)
            }
        }

        // Publishing STOPPED removes the notification before the service stops itself.
        override fun onStop() {
            releasePlayer()
            publishState(PlaybackStateCompat.STATE_STOPPED, 0L)
            stopSelf()
        }

        override fun onSeekTo(pos: Long) {
            val mediaPlayer = player ?: return
            // Ignored until prepared; the state stays the same and only the position is new.
            if (prepared) {
                // toInt keeps the low 32 bits, so positions past 2^31 ms, about 24.8 days, wrap.
                mediaPlayer.seekTo(pos.toInt())
                publishState(state, pos)
            }
        }

        override fun onSetPlaybackSpeed(speed: Float) {
            playbackSpeed = speed
            val mediaPlayer = player
            // A speed set while paused is kept for the next start, since setting it on the
            // player would start playback.
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying) {
                applySpeed(mediaPlayer)
            }
            publishState(state)
        }

        override fun onSetRepeatMode(repeatMode: Int) {
            // Only stored on the session; the completion listener reads it back.
            mediaSession.setRepeatMode(repeatMode)
        }
    }

    private fun preparePlayer(uri: Uri) {
        // Only one player at a time: the old one is released first.
        releasePlayer()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
        // Playback starts as soon as preparation finishes.
        mediaPlayer.setOnPreparedListener {
            prepared = true
            startPlayer(it)
        }
        // At the end the player stays prepared and goes back to the start: paused, or playing on
        // with repeat on.
        mediaPlayer.setOnCompletionListener {
            it.seekTo(0)
            if (mediaSession.controller.repeatMode == PlaybackStateCompat.REPEAT_MODE_NONE) {
                publishState(PlaybackStateCompat.STATE_PAUSED, 0L)
            } else {
                it.start()
                publishState(PlaybackStateCompat.STATE_PLAYING, 0L)
            }
        }
        // Returning true marks the error handled, so no completion callback follows it.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            releasePlayer()
            publishState(PlaybackStateCompat.STATE_ERROR, 0L)
            true
        }
        // Only IOException is caught; the player is released and ERROR published without
        // preparing.
        try {
            mediaPlayer.setDataSource(this, uri)
        } catch (e: IOException) {
            releasePlayer()
            publishState(PlaybackStateCompat.STATE_ERROR, 0L)
            return
        }
        // BUFFERING moves the service into the foreground while preparation runs.
        publishState(PlaybackStateCompat.STATE_BUFFERING, 0L)
        mediaPlayer.prepareAsync()
    }

    private fun startPlayer(mediaPlayer: MediaPlayer) {
        // Start comes first, then the speed, as the speed comment above requires.
        mediaPlayer.start()
        applySpeed(mediaPlayer)
        publishState(PlaybackStateCompat.STATE_PLAYING)
    }

    private fun applySpeed(mediaPlayer: MediaPlayer) {
        // Below API 23 the player keeps normal speed while the published state still reports
        // playbackSpeed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.playbackParams = PlaybackParams().setSpeed(playbackSpeed)
        }
    }

    private fun releasePlayer() {
        // Does nothing when there is no player, and always clears prepared.
        player?.release()
        player = null
        prepared = false
    }

    private fun currentPosition(): Long {
        val mediaPlayer = player
        // Zero before preparation and after release.
        return if (mediaPlayer != null && prepared) mediaPlayer.currentPosition.toLong() else 0L
    }

    /**
     * The default position is read when the call is made.
     */
    private fun publishState(newState: Int, position: Long = currentPosition()) {
        state = newState
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(SUPPORTED_ACTIONS)
                .setState(newState, position, playbackSpeed)
                .build()
        )
        updateNotification(newState)
    }

    private fun updateNotification(newState: Int) {
        // PLAYING and BUFFERING keep the service in the foreground, PAUSED keeps only the
        // notification, and NONE, STOPPED and ERROR remove both.
        when (newState) {
            PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING -> {
                val notification = mediaNotification.buildNotification(mediaSession.sessionToken)
                if (!isForeground) {
                    // Started as well as bound, so playback goes on after the client unbinds.
                    ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, this::class.java))
                    // startForeground follows startForegroundService at once, as the platform
                    // requires.
                    startForeground(NOTIFICATION_ID, notification)
                    isForeground = true
                } else {
                    notificationManager.notify(NOTIFICATION_ID, notification)
                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                if (isForeground) {
                    // false leaves the notification shown after leaving the foreground.
                    stopForeground(false)
                    isForeground = false
                }
                // The notification is rebuilt only when an item is current.
                if (currentMetadata != null) {
                    notificationManager.notify(NOTIFICATION_ID, mediaNotification.buildNotification(mediaSession.sessionToken))
                }
            }
            else -> {
                stopForeground(true)
                isForeground = false
                notificationManager.cancel(NOTIFICATION_ID)
            }
        }
    }
}

/*
 * Connects to PlayAudioService through a MediaBrowserCompat, passing the record's metadata in the
 * connection bundle, and once connected drives playback through a MediaControllerCompat. connect
 * must run first, because the play, seek, repeat and speed calls return early until onConnected
 * sets the connected flag. The controller callback turns session state into playbackActive, and
 * each change to true starts a main-thread loop that re-reads the position every 300 ms into
 * position. onCleared stops the loop and playback, then releases the controller callback and the
 * browser.
 */
package media.tun.recoderprivate.ui.play

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import model.RecordFileItem
import playback.emptyPlaybackState

class PlayAudioConnectionViewModel(private val application: Application) : ViewModel() {

    /**
     * Bound to the main looper, so position reads run on the main thread; all its pending posts
     * are removed in onCleared.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private lateinit var mediaController: MediaControllerCompat
    private lateinit var mediaBrowser: MediaBrowserCompat
    /**
     * Set true only in onConnected; it guards every public control because mediaController stays
     * uninitialized until then.
     */
    private var connected = false

    /**
     * Tracked locally and changed only by toggleRepeat, since onRepeatModeChanged ignores repeat
     * changes coming from the session.
     */
    private val mutableRepeating: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val repeating: StateFlow<Boolean> = mutableRepeating.asStateFlow()

    private val mutablePlaybackActive: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val playbackActive: StateFlow<Boolean> = mutablePlaybackActive.asStateFlow()

    private val mutablePosition: MutableStateFlow<Long> = MutableStateFlow(0)
    val position: StateFlow<Long> = mutablePosition.asStateFlow()

    private val connectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            super.onConnected()
            // The session token exists only after connection, so the controller is built here and
            // its callback registered so state changes reach playbackActive.
            mediaController = MediaControllerCompat(application, mediaBrowser.sessionToken).apply {
                registerCallback(controllerCallback)
            }
            connected = true
        }

        override fun onConnectionSuspended() {
            connected = false
        }

        override fun onConnectionFailed() {
            connected = false
        }
    }

    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {}

    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onRepeatModeChanged(mode: Int) = Unit

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            // Buffering counts as active so the position loop keeps running while audio loads.
            mutablePlaybackActive.value =
                state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PLAYING
        }
    }


    init {
        // StateFlow emits only on a change, so the loop starts once each time playbackActive turns
        // from false to true.
        viewModelScope.launch {
            playbackActive.collect {
                if (it) {
                    postPositionUpdate()
                }
            }
        }
    }

    private fun getPlaybackState(): PlaybackStateCompat {
        // Falls back to emptyPlaybackState while the session has reported no state yet.
        return mediaController.playbackState ?: emptyPlaybackState()
    }

    private fun getTransportControls(): MediaControllerCompat.TransportControls {
        return mediaController.transportControls
    }

    /**
     * The record's name serves as both media ID and title, together with its duration and a file
     * URI built from path.
     */
    fun connect(record: RecordFileItem, path: String) {
        mediaBrowser = MediaBrowserCompat(
            application,
            ComponentName(application, PlayAudioService::class.java),
            connectionCallback,
            bundleOf(
                "media_data" to MediaMetadataCompat.Builder().run {
                    this.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, record.name)
                    this.putString(MediaMetadataCompat.METADATA_KEY_TITLE, record.name)
                    this.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, record.durationMillis)
                    this.putString(
                        MediaMetadataCompat.METADATA_KEY_ART_URI,
                        Uri.fromFile(File(path)).toString()
                    )
                    return@run build()
                }
            )
        )
        mediaBrowser.subscribe("audio", subscriptionCallback)
        mediaBrowser.connect()
    }

    fun playOrPause(record: RecordFileItem) {
        if (!connected) return
        val pbState = mediaController.playbackState
        // Playing or buffering pauses; paused plays when the actions allow it; any other state,
        // such as none or stopped, starts the record from the beginning. Because && binds tighter
        // than ||, play is sent if ACTION_PLAY is set, or if ACTION_PLAY_PAUSE is set and the
        // state is paused.
        if (pbState.state == PlaybackStateCompat.STATE_BUFFERING || pbState.state == PlaybackStateCompat.STATE_PLAYING || pbState.state == PlaybackStateCompat.STATE_PAUSED) {
            if (pbState.state == PlaybackStateCompat.STATE_BUFFERING || pbState.state == PlaybackStateCompat.STATE_PLAYING) {
                getTransportControls().pause()
            } else if (pbState.actions and PlaybackStateCompat.ACTION_PLAY != 0L || pbState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && pbState.state == PlaybackStateCompat.STATE_PAUSED) {
                getTransportControls().play()
            }
        } else {
            // Uses record.name, the same ID placed in the metadata in connect.
            getTransportControls().playFromMediaId(record.name, null)
        }
    }

    fun seekTo(to: Long) {
        if (!connected) return
        getTransportControls().seekTo(to)
    }

    // Re-reads the position every 300 ms for as long as playback stays active.
    private fun postPositionUpdate(): Boolean {
        return handler.postDelayed({ updatePosition() }, 300)
    }

    private fun updatePosition() {
        val playbackState = getPlaybackState()
        val currentPosition: Long
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            // Extrapolate from the last reported position using the playback speed.
            val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
            currentPosition =
                (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
        } else {
            currentPosition = playbackState.position
        }
        // Writes only on a change, so a paused position is not re-emitted on every poll.
        if (position.value != currentPosition) mutablePosition.value = currentPosition
        // The loop ends on its own once playback stops; the collector in init restarts it.
        if (playbackActive.value) {
            postPositionUpdate()
        }
    }

    fun toggleRepeat() {
        if (!connected) return
        // The flag is flipped first, then the matching mode is sent: true gives REPEAT_MODE_ONE,
        // false gives REPEAT_MODE_NONE.
        mutableRepeating.value = !repeating.value
        getTransportControls().setRepeatMode(if (repeating.value) PlaybackStateCompat.REPEAT_MODE_ONE else PlaybackStateCompat.REPEAT_MODE_NONE)
    }

    fun setPlaybackSpeed(speed: Float) {
        if (!connected) return
        getTransportControls().setPlaybackSpeed(speed)
    }

    override fun onCleared() {
        // Cleared first so no queued position read runs after the controller is released.
        handler.removeCallbacksAndMessages(null)
        if (connected) getTransportControls().stop()
        if (connected) {
            mediaController.unregisterCallback(controllerCallback)
        }
        // A browser still connecting, suspended or failed is disconnected too, ending its binding.
        if (::mediaBrowser.isInitialized) mediaBrowser.disconnect()
        super.onCleared()
    }
}

package playback

import android.support.v4.media.session.PlaybackStateCompat

/**
 * The state a controller sees before the session has published one.
 */
fun emptyPlaybackState(): PlaybackStateCompat =
    PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
        .build()

package playback

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat

/**
 * What a player service asks of its app: the items it can browse and whether a uri may be played.
 */
interface MediaCallbacks {
    fun getMediaItems(): List<MediaMetadataCompat>

    /**
     * Suspends; the service plays the uri only when this returns true.
     */
    suspend fun checkAccess(uri: Uri): Boolean
}

/*
 * Gives the playback service its media callbacks. It offers no browsable items and grants access
 * to any URI.
 */
package media.tun.recoderprivate.ui.play;

import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import playback.MediaCallbacks;

import java.util.List;

public final class PlayAudioCallbacks implements MediaCallbacks {
    PlayAudioCallbacks() {
    }

    @Override
    public List<MediaMetadataCompat> getMediaItems() {
        return CollectionsKt.emptyList();
    }

    @Override
    public Object checkAccess(Uri uri, Continuation<? super Boolean> continuation) {
        // Returns the answer straight away instead of suspending, so the continuation is never
        // used.
        return Boxing.boxBoolean(true);
    }
}

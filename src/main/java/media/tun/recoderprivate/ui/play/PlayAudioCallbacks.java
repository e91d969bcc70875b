package media.tun.recoderprivate.ui.play;

import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;

import boxing.Boxing;
import coroutines.Continuation;
import medialibrary.MediaLibrary;
import playback.MediaCallbacks;

import java.util.List;

public final class PlayAudioCallbacks implements MediaCallbacks {
    PlayAudioCallbacks() {
    }

    @Override
    public List<MediaMetadataCompat> getMediaItems() {
        return MediaLibrary.getMediaItems();
    }

    @Override
    public Object checkAccess(Uri uri, Continuation<? super Boolean> continuation) {
        return Boxing.boxBoolean(true);
    }
}

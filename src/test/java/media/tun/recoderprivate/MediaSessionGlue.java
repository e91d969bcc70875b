package media.tun.recoderprivate;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host glue for media sessions, registered for the whole suite in robolectric.properties. On Android the
 * system server carries a MediaController's transport commands and the session's metadata between the app's
 * controllers and the session in the player service; Robolectric has no system server, so these shadows hand
 * them over in-process (commands are posted to the session's callback handler, as Android does).
 */
public final class MediaSessionGlue {
  /**
   * Static and shared by every session, so the resetter clears it between tests.
   */
  private static final Map<MediaSession.Token, Session> SESSIONS = new HashMap<>();

  private MediaSessionGlue() {}

  @Implements(MediaSession.class)
  public static class Session extends ShadowMediaSession {
    @RealObject MediaSession realSession;
    private MediaSession.Callback callback;
    private Handler handler;
    private MediaMetadata metadata;

    @Implementation
    protected void setCallback(MediaSession.Callback callback, Handler handler) {
      this.callback = callback;
      // A null handler means the main looper, as on Android.
      this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
      // A null callback unregisters the session, so controllers no longer reach it.
      if (callback != null) {
        SESSIONS.put(realSession.getSessionToken(), this);
      } else {
        SESSIONS.remove(realSession.getSessionToken());
      }
    }

    @Implementation
    protected void setMetadata(MediaMetadata metadata) {
      // Kept for Controller.getMetadata; the stock shadow is not updated.
      this.metadata = metadata;
    }

    @Resetter
    public static void reset() {
      SESSIONS.clear();
      // Also clears Robolectric's own session state.
      ShadowMediaSession.reset();
    }
  }

  @Implements(MediaController.class)
  public static class Controller extends ShadowMediaController {
    @RealObject MediaController realController;

    @Implementation
    @Override
    protected MediaMetadata getMetadata() {
      Session session = SESSIONS.get(realController.getSessionToken());
      // Falls back to the stock shadow when no session with a callback matches the token.
      return session != null ? session.metadata : super.getMetadata();
    }
  }

  @Implements(className = "android.media.session.MediaController$TransportControls")
  public static class Controls {
    @RealObject Object realControls;

    private void send(Consumer<MediaSession.Callback> command) {
      // TransportControls is an inner class, and this$0 is its reference to the owning controller.
      MediaController controller = ReflectionHelpers.getField(realControls, "this$0");
      Session session = SESSIONS.get(controller.getSessionToken());
      // Commands for a token with no registered session are dropped without error.
      if (session != null) {
        // Posted, not called directly, so the command runs only when that handler's looper is run.
        session.handler.post(() -> command.accept(session.callback));
      }
    }

    @Implementation
    protected void play() {
      send(MediaSession.Callback::onPlay);
    }

    @Implementation
    protected void pause() {
      send(MediaSession.Callback::onPause);
    }

    @Implementation
    protected void stop() {
      send(MediaSession.Callback::onStop);
    }

    @Implementation
    protected void seekTo(long pos) {
      send(callback -> callback.onSeekTo(pos));
    }

    @Implementation
    protected void playFromMediaId(String mediaId, Bundle extras) {
      send(callback -> callback.onPlayFromMediaId(mediaId, extras));
    }

    @Implementation
    protected void setPlaybackSpeed(float speed) {
      send(callback -> callback.onSetPlaybackSpeed(speed));
    }

    @Implementation
    protected void sendCustomAction(String action, Bundle args) {
      send(callback -> callback.onCustomAction(action, args));
    }
  }
}

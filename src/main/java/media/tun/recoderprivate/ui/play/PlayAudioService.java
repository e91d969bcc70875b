/*
 * Sets up the shared playback service for audio. It reports the activity to open by class name,
 * the media type "audio", that skip buttons are shown, and one callbacks object created along with
 * the service.
 */
package media.tun.recoderprivate.ui.play;

import playback.MediaCallbacks;
import playback.MediaPlaybackService;

public final class PlayAudioService extends MediaPlaybackService {
    /**
     * Given as a string class name, not as a class reference.
     */
    private final String activityClassName = "media.tun.recoderprivate.ui.play.PlayAudioActivity";
    private final String mediaType = "audio";
    private final boolean showSkipButtons = true;
    private final MediaCallbacks callbacks = new PlayAudioCallbacks();

    @Override
    public String getActivityClassName() {
        return activityClassName;
    }

    @Override
    public String getMediaType() {
        return mediaType;
    }

    @Override
    public MediaCallbacks getCallbacks() {
        return callbacks;
    }

    @Override
    protected boolean getShowSkipButtons() {
        return showSkipButtons;
    }
}

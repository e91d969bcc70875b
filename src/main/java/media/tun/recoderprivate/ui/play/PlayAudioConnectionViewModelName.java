package media.tun.recoderprivate.ui.play;

/**
 * Returns the connection view model's fully qualified class name as its key.
 */
public final class PlayAudioConnectionViewModelName {
    public static String getViewModelName() {
        return "media.tun.recoderprivate.ui.play.PlayAudioConnectionViewModel";
    }
}

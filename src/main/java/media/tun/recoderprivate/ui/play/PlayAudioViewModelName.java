package media.tun.recoderprivate.ui.play;

/**
 * Returns the play view model's fully qualified class name as its key.
 */
public final class PlayAudioViewModelName {
    public static String getViewModelName() {
        return "media.tun.recoderprivate.ui.play.PlayAudioViewModel";
    }
}

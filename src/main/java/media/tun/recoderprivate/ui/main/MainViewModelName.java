package media.tun.recoderprivate.ui.main;

/**
 * Returns the fully qualified view model class name used as a key.
 */
public final class MainViewModelName {
    public static String getViewModelName() {
        return "media.tun.recoderprivate.ui.main.MainViewModel";
    }
}

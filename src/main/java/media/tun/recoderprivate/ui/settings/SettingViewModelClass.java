package media.tun.recoderprivate.ui.settings;

/**
 * Holds the fully qualified view model class name as a string, which must change if the class
 * moves.
 */
public final class SettingViewModelClass {
  public static String getViewModelClassName() {
    return "media.tun.recoderprivate.ui.settings.SettingViewModel";
  }
}

package app.ui.notification;

/**
 * Holds the fully qualified class name of the notification settings view model.
 */
public final class ViewModelClassNameHolder {

  /**
   * Returns the view model's fully qualified name; must match the class exactly.
   */
  public static String viewModelClassName() {
    return "media.tun.recoderprivate.ui.settings.notification.NotificationSettingViewModel";
  }
}

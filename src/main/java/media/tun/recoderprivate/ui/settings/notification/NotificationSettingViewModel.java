package media.tun.recoderprivate.ui.settings.notification;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferenceManager;

public final class NotificationSettingViewModel extends ViewModel {
  private final AppPreferenceManager appPreferenceManager;

  public NotificationSettingViewModel(AppPreferenceManager appPreferenceManager) {
    super();
    Intrinsics.checkNotNullParameter(appPreferenceManager, "appPreferenceManager");
    this.appPreferenceManager = appPreferenceManager;
  }

  /**
   * Reads the same preference key the settings list uses for the notification row, defaulting to
   * index 0.
   */
  public final int getCustomNotification() {
    return this.appPreferenceManager.getInt("_a", 0);
  }

  /**
   * The value is stored unchecked; it must be a valid custom_notification index or building the
   * settings list will throw.
   */
  public final void setCustomNotification(int value) {
    this.appPreferenceManager.setInt("_a", value);
  }
}

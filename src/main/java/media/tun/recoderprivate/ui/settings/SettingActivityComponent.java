package media.tun.recoderprivate.ui.settings;

/**
 * Implemented by the activity component to inject SettingActivity.
 */
public interface SettingActivityComponent {
  void inject(SettingActivity settingActivity);
}

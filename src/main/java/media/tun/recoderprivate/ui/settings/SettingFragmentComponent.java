package media.tun.recoderprivate.ui.settings;

/**
 * Implemented by the fragment component to inject SettingsFragment.
 */
public interface SettingFragmentComponent {
  void injectSettingFragment(SettingsFragment settingsFragment);
}

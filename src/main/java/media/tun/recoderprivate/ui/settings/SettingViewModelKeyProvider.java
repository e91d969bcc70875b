package media.tun.recoderprivate.ui.settings;

import di.scoped.Preconditions;

public final class SettingViewModelKeyProvider {

  /**
   * The key is derived from the class name in SettingViewModelClass.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(SettingViewModelClass.getViewModelClassName());
  }
}

package media.tun.recoderprivate.ui.settings;

import ib.a_2;

import di.scoped.c_2;

public final class SettingViewModelKeyProvider implements a_2 {

  /**
   * The key is derived from the class name above.
   */
  public static String getViewModelKey() {
    return c_2.c(SettingViewModelClass.getViewModelClassName());
  }
}

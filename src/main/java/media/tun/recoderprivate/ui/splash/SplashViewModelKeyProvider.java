package media.tun.recoderprivate.ui.splash;

import ib.a_2;

import di.scoped.c_2;

public final class SplashViewModelKeyProvider implements a_2 {

  /**
   * The key is derived from the class name string above.
   */
  public static String getViewModelKey() {
    return c_2.c(SplashViewModelClass.getViewModelClassName());
  }
}

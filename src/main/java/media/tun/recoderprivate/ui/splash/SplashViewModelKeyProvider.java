package media.tun.recoderprivate.ui.splash;

import di.scoped.Preconditions;

public final class SplashViewModelKeyProvider {

  /**
   * The key is derived from the class name in SplashViewModelClass.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(SplashViewModelClass.getViewModelClassName());
  }
}

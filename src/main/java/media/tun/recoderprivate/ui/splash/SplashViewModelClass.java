package media.tun.recoderprivate.ui.splash;

/**
 * Must match SplashViewModel's fully qualified name or the lookup key changes.
 */
public final class SplashViewModelClass {
  public static String getViewModelClassName() {
    return "media.tun.recoderprivate.ui.splash.SplashViewModel";
  }
}

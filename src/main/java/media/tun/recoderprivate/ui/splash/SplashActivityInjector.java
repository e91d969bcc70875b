package media.tun.recoderprivate.ui.splash;

import prefs.AppPreferenceManager;

/**
 * Writes the field directly, so SplashActivity must keep appPreferenceManager visible within this
 * package.
 */
public final class SplashActivityInjector {
  public static void setPreferenceManager(SplashActivity base, AppPreferenceManager preferenceManager) {
    base.appPreferenceManager = preferenceManager;
  }
}

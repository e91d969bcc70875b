package media.tun.recoderprivate.ui.main;

import app.review.UpdateHelper;
import prefs.AppPreferenceManager;

public final class MainActivityInjections {
  public static void setMyAppUpdateManager(MainActivity instance,
      UpdateHelper myAppUpdateManager) {
    instance.myAppUpdateManager = myAppUpdateManager;
  }

  public static void setPreferences(MainActivity instance,
      AppPreferenceManager adsManager) {
    instance.adsManager = adsManager;
  }
}

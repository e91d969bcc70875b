/*
 * Assigns injected dependencies straight into MainActivity's fields. setPreferences stores the
 * preference manager in the adsManager field.
 */
package media.tun.recoderprivate.ui.main;

import app.review.UpdateHelper;
import prefs.AppPreferenceManager;

public final class MainActivityInjections {
  public static void setUpdateHelper(MainActivity instance,
      UpdateHelper updateHelper) {
    instance.updateHelper = updateHelper;
  }

  public static void setPreferences(MainActivity instance,
      AppPreferenceManager adsManager) {
    instance.adsManager = adsManager;
  }
}

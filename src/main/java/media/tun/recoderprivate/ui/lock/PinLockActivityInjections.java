/*
 * Sets the preference manager on a PinLockActivity directly, through package access.
 */
package media.tun.recoderprivate.ui.lock;

import prefs.AppPreferenceManager;

public final class PinLockActivityInjections {
  public static void setPreferences(PinLockActivity instance,
      AppPreferenceManager preferences) {
    instance.preferences = preferences;
  }
}

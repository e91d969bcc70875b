package modules;

import android.app.Application;

import prefs.AppPreferenceManager;

public final class PreferencesProvider {
  /**
   * A new manager on each call, but every one reads the same preferences file.
   */
  public static AppPreferenceManager provide(Application application) {
    return new AppPreferenceManager(application);
  }
}

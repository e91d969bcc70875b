/*
 * Static setters that each write one injected dependency straight into a RecorderApplication
 * field: the Hilt worker factory, the app-open ad manager or the preference manager.
 */
package di;

import media.tun.recoderprivate.RecorderApplication;

import prefs.AppPreferenceManager;

public final class ApplicationFieldInjector {

  public static void setWorkerFactory(RecorderApplication instance, androidx.hilt.work.HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void setAppOpenAdManager(RecorderApplication instance, AppOpenAdManager appOpenAdManager) {
    instance.appOpenAdManager = appOpenAdManager;
  }

  public static void setPreferences(RecorderApplication instance, AppPreferenceManager preferences) {
    instance.preferences = preferences;
  }
}

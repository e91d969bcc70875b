package di;

import media.tun.recoderprivate.RecorderApplication;

import prefs.AppPreferenceManager;

/**
 * Static setters that write injected values directly into the application's fields; each call
 * replaces any earlier value.
 */
public final class ApplicationFieldInjector {

  public static void setSettingsStore(RecorderApplication instance, androidx.hilt.work.HiltWorkerFactory settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void setInterstitialManager(RecorderApplication instance, AdsInitializer interstitialManager) {
    instance.interstitialManager = interstitialManager;
  }

  public static void setRepository(RecorderApplication instance, AppPreferenceManager repository) {
    instance.repository = repository;
  }
}

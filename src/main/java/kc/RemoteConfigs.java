package kc;

import android.app.Application;

import prefs.AppPreferenceManager;

/**
 * Opens the app's settings store from places that have no injected one.
 */
public final class RemoteConfigs {
  private RemoteConfigs() {
  }

  public static final class Factory {
    private Factory() {
    }

    public static AppPreferenceManager create(Application application) {
      return new AppPreferenceManager(application);
    }
  }
}

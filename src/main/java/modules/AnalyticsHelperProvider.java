package modules;

import android.app.Application;

import analytics.AnalyticsHelper;

public final class AnalyticsHelperProvider {
  /**
   * Builds a new AnalyticsHelper on every call; nothing is cached here.
   */
  public static AnalyticsHelper provide(Application application) {
    return new AnalyticsHelper(application);
  }
}

package modules;

import android.content.Context;

import media.tun.recoderprivate.data.cached.ApplicationDatabase;

public final class DatabaseProvider {
  /**
   * Calls ApplicationDatabase.companion.create with the given context on every call.
   */
  public static ApplicationDatabase provide(Context context) {
    return ApplicationDatabase.companion.create(context);
  }
}

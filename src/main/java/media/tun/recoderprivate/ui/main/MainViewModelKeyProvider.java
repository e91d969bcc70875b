/*
 * Supplies the main view model's key string, failing if the name is null.
 */
package media.tun.recoderprivate.ui.main;

import di.scoped.Preconditions;

public final class MainViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(MainViewModelName.getViewModelName());
  }
}

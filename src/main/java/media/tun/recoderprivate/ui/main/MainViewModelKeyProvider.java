package media.tun.recoderprivate.ui.main;

import inject.NullChecks;
import keys.KeyProvider;

public final class MainViewModelKeyProvider implements KeyProvider {
  public static String getViewModelKey() {
    return NullChecks.checkNotNullProvides(MainViewModelName.getViewModelName());
  }
}

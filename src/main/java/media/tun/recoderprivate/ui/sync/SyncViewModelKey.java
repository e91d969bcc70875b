/*
 * Dagger factory that supplies the SyncViewModel class name as a String, with provide() checking
 * that it is non-null.
 */
package media.tun.recoderprivate.ui.sync;

import dagger.internal.Factory;
import di.scoped.Preconditions;

public final class SyncViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SyncViewModelNames.getViewModelClassName());
  }
}

package media.tun.recoderprivate.ui.delete;

import ib.Provider;

import di.scoped.Preconditions;

public final class DeleteRecordViewModelNameProvider implements Provider {
  public static String getViewModelName() {
    // Throws instead of passing on a null name.
    return Preconditions.checkNotNullFromProvides(DeleteRecordViewModelName.getViewModelName());
  }
}

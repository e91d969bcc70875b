/*
 * Returns the name from DeleteRecordViewModelName after passing it through
 * Preconditions.checkNotNullFromProvides, a non-null check on provided values.
 */
package media.tun.recoderprivate.ui.delete;

import di.scoped.Preconditions;

public final class DeleteRecordViewModelNameProvider {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(DeleteRecordViewModelName.getViewModelName());
  }
}

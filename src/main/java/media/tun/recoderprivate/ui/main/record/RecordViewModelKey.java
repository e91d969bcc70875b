/*
 * Returns the string from RecordViewModelNames after passing it through
 * Preconditions.checkNotNullFromProvides.
 */
package media.tun.recoderprivate.ui.main.record;

import di.scoped.Preconditions;

public final class RecordViewModelKey {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(RecordViewModelNames.recordViewModelName());
    }
}

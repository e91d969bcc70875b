/*
 * Returns the fully qualified record view model class name as a fixed string, which
 * RecordViewModelKey hands out.
 */
package media.tun.recoderprivate.ui.main.record;

public final class RecordViewModelNames {
    public static String recordViewModelName() {
        return "media.tun.recoderprivate.ui.main.record.RecordViewModel";
    }
}

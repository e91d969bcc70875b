/*
 * Returns a fixed, fully qualified class name string, the same on every call.
 */
package media.tun.recoderprivate.ui.delete;

public final class DeleteRecordViewModelName {
    public static String getViewModelName() {
        return "media.tun.recoderprivate.ui.delete.DeleteRecordViewModel";
    }
}

/*
 * DeleteRecordActivityBase.inject casts its generated component to this and calls injectActivity.
 */
package media.tun.recoderprivate.ui.delete;

public interface DeleteRecordInjector {
    void injectActivity(DeleteRecordActivity deleteRecordActivity);
}

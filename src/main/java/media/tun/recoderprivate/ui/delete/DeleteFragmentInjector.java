/*
 * DeleteFragmentBase.inject casts its generated component to this and calls injectFragment.
 */
package media.tun.recoderprivate.ui.delete;

public interface DeleteFragmentInjector {
    void injectFragment(DeleteRecordFragment deleteRecordFragment);
}

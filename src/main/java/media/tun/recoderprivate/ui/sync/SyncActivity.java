/*
 * Hosts the sync screen by putting a new SyncFragment in the window's content root, with injection
 * coming from BaseSyncActivity.
 */
package media.tun.recoderprivate.ui.sync;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class SyncActivity extends BaseSyncActivity {
    @Override
    protected void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each call replaces whatever fragment is in the content root with a fresh one.
        ft.replace(android.R.id.content, new SyncFragment());
        ft.commit();
    }
}

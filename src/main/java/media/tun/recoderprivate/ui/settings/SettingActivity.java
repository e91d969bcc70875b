package media.tun.recoderprivate.ui.settings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows SettingsFragment as the whole window content, so this activity has no layout of its own.
 */
public final class SettingActivity extends SettingBaseActivity {

    @Override
    protected void initViews() {
        FragmentManager manager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // replace rather than add means a second call leaves one SettingsFragment in the content
        // container, not two stacked.
        transaction.replace(android.R.id.content, new SettingsFragment());
        transaction.commit();
    }
}

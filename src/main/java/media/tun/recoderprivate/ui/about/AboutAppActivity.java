/*
 * Opens one of two screens chosen by a byte extra: createIntent stores the target under key "a",
 * and initViews reads it back and places either the about screen or a promo screen into the
 * activity's content view. Any other value, including the default 0 when the extra is absent,
 * leaves the activity without a fragment.
 */
package media.tun.recoderprivate.ui.about;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.promo.PromoFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.base.BaseFragment;

public final class AboutAppActivity extends AboutAppActivityBase {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The target is stored as a byte so that getByteExtra in initViews finds it; 1 selects the
         * about screen and 2 selects the promo screen.
         */
        public final Intent createIntent(Context context, byte target) {
            Intrinsics.checkNotNullParameter(context, "context");

            Intent intent = new Intent(context, AboutAppActivity.class);
            intent.putExtra("a", target);
            return intent;
        }
    }

    @Override
    protected void initViews() {
        BaseFragment content;
        byte target = getIntent().getByteExtra("a", (byte) 0);
        switch (target) {
            default:
                return;
            case 1:
                content = new AboutFragment();
                break;
            case 2:
                content = PromoFragment.Companion.newInstance(true);
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
        FragmentTransaction ft = fm.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "beginTransaction()");
        // replace removes whatever fragment already sits in android.R.id.content before it adds
        // the chosen one.
        ft.replace(android.R.id.content, content);
        ft.commit();
    }
}

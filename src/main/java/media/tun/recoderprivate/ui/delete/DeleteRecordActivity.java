/*
 * Hosts the record deletion screen. Companion.startActivity launches it with the given position
 * stored as an int extra under "a", and initViews puts a new DeleteRecordFragment into the content
 * view.
 */
package media.tun.recoderprivate.ui.delete;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteRecordActivity extends DeleteRecordActivityBase {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static void startActivity(Activity activity, int position) {
            Intrinsics.checkNotNullParameter(activity, "activity");

            Intent starter = new Intent(activity, DeleteRecordActivity.class);
            starter.putExtra("a", position);
            activity.startActivity(starter);
        }
    }

    @Override
    protected void initViews() {
        // replace swaps out any fragment already in android.R.id.content, and commit schedules the
        // change instead of running it at once.
        this.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new DeleteRecordFragment()).commit();
    }
}

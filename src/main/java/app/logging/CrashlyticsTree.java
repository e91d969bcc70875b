/*
 * Forwards Timber log calls to Firebase Crashlytics, but only for WARN, ERROR and ASSERT
 * priorities; it attaches the priority, tag and message as custom keys and then records an
 * exception.
 */
package app.logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {
    public static final class PrivateCtorMarker {
        private PrivateCtorMarker() {
        }

        public /* synthetic */ PrivateCtorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new PrivateCtorMarker(null);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Verbose, debug and info messages are not sent to Crashlytics
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return;
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Custom keys are overwritten on every call, so only the latest logged call's values stay
        // attached to later reports.
        crashlytics.setCustomKey("priority", priority);
        if (tag == null) {
            // A null tag becomes an empty string so that setCustomKey always gets a non-null
            // value.
            tag = "";
        }
        crashlytics.setCustomKey("tag", tag);
        crashlytics.setCustomKey("message", message);
        if (t == null) {
            // Without a throwable, the message is wrapped in a new Exception so the entry is still
            // recorded as a non-fatal.
            crashlytics.recordException(new Exception(message));
        } else {
            crashlytics.recordException(t);
        }
    }
}

package app.logging;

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
    protected void log(int priority, String str, String message, Throwable th) {
        // Verbose, debug and info messages are not sent to Crashlytics
        if (priority == 2 || priority == 3 || priority == 4) {
            return;
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("priority", priority);
        // A null tag is stored as an empty string so the "tag" key is always set.
        if (str == null) {
            str = "";
        }
        crashlytics.setCustomKey("tag", str);
        crashlytics.setCustomKey("message", message);
        FirebaseCrashlytics crashlytics2 = FirebaseCrashlytics.getInstance();
        // Without a throwable, the message is wrapped in a new Exception so that every logged
        // warning or error is recorded as a non-fatal issue.
        if (th == null) {
            crashlytics2.recordException(new Exception(message));
        } else {
            crashlytics2.recordException(th);
        }
    }
}

// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics): keeps the custom keys and
// the recorded non-fatal exceptions in memory, each with the keys set when it was recorded, and logs them.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<String> reports = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, int value) {
        customKeys.put(key, Integer.toString(value));
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    /**
     * Kept in memory and logged only; nothing is sent, unlike Crashlytics, which uploads the
     * report.
     */
    public synchronized void recordException(Throwable throwable) {
        String report = "Non-fatal " + throwable + " keys=" + customKeys;
        reports.add(report);
        Log.w(TAG, report + " (#" + reports.size() + ")", throwable);
    }
}

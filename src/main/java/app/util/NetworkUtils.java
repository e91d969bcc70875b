/*
 * Singleton that reports whether the device has an active network. It uses NetworkCapabilities on
 * API 23 and later and the older NetworkInfo check below that.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkUtils {
    public static final NetworkUtils INSTANCE = new NetworkUtils();

    private NetworkUtils() {
    }

    public final boolean isOnline(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // Throws if the connectivity service cannot be obtained, and does not return false.
        Intrinsics.checkNotNull(cm);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no active network the capabilities are null, which is reported as offline.
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (capabilities == null) return false;
            // Only cellular, Wi-Fi and Ethernet transports count. Presence of the
            // transport is enough; validation is not checked.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        }
        // On older APIs only the connected state of the active network counts, whatever its type.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

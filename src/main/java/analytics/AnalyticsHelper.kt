package analytics

import android.content.Context
import timber.log.Timber
import java.util.Locale

/**
 * The app's one analytics entry point, shared as a singleton. Events go to the app's log.
 */
class AnalyticsHelper(private val context: Context) {

    fun logEvent(event: AnalyticsEvent) {
        // Locale.ROOT keeps event names the same whatever the device language is.
        Timber.i("Analytics event %s (%s)", event.name.lowercase(Locale.ROOT), context.packageName)
    }

    fun log(event: AnalyticsEvent) = logEvent(event)
}

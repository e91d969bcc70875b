package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app by package name, or its store page when it cannot be launched.
 */
object AppLauncher {

    /**
     * The store app is tried first; without one the page opens in a browser.
     */
    fun openStore(context: Context, packageName: String) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // Web fallback. If no app handles this URL either, the call does nothing.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }

    /**
     * An installed app is started; otherwise its store page is opened.
     */
    fun launch(context: Context, packageName: String) {
        // Null when the package is not installed or has no launcher activity. On Android 11 and
        // later, it is also null for packages this app cannot see.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            openStore(context, packageName)
        }
    }
}

package app.util

import android.app.Activity
import java.util.Locale

object AppSettingsHelper {

    fun setLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        // Changes the default for every later locale-sensitive call in the process.
        Locale.setDefault(locale)
        val resources = activity.resources
        val configuration = resources.configuration
        // Views that are already inflated keep their text until they are recreated.
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

package media.tun.recoderprivate

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.logging.CrashlyticsTree
import di.AppOpenAdManager
import di.BaseApplication
import prefs.AppPreferenceManager
import timber.log.Timber

/**
 * The application: its fields are injected by BaseApplication before super.onCreate returns, and
 * WorkManager builds its workers through the injected HiltWorkerFactory.
 */
class RecorderApplication : BaseApplication(), Configuration.Provider {

    lateinit var workerFactory: HiltWorkerFactory

    lateinit var appOpenAdManager: AppOpenAdManager

    lateinit var preferences: AppPreferenceManager

    override fun onCreate() {
        instance = this
        context = this
        super.onCreate()
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(CrashlyticsTree())
        }
        setNightMode(preferences.getBoolean("_c", false))
        // The app-open ad is offered each time the app comes to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                appOpenAdManager.showAdIfReady()
            }
        })
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * The locale code for the "LANGUAGES" choice; an empty string keeps the system language.
     */
    fun getAppLanguage(): String {
        val codes = resources.getStringArray(R.array.language_codes)
        return codes.getOrNull(preferences.getInt("LANGUAGES", 0)) ?: ""
    }

    /**
     * Night mode on or off for the whole app, as the "_c" setting says.
     */
    fun setNightMode(enabled: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    companion object {
        lateinit var instance: RecorderApplication

        lateinit var context: Context
    }
}

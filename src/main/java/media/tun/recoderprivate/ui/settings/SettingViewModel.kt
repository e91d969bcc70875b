/*
 * Gives the settings screen its preference reads and writes, its list of audio sources and its
 * analytics logging, each passed straight on to the injected helpers. Only loadAllAudioSource
 * holds state: it publishes Loading through audioSources, then replaces it with the use case's
 * result once the coroutine finishes.
 */
package media.tun.recoderprivate.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import resource.Resource
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import prefs.AppPreferenceManager
import record.GetAllAudioSourceUseCase

class SettingViewModel(
    private val appPreferenceManager: AppPreferenceManager,
    private val getAllAudioSourceUseCase: GetAllAudioSourceUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * Written only inside this class; observers see it through the read-only audioSources.
     */
    private val mutableAudioSources = MutableLiveData<Resource<IntArray>>()
    val audioSources: LiveData<Resource<IntArray>> = mutableAudioSources

    fun getInt(key: String, default: Int): Int = appPreferenceManager.getInt(key, default)

    fun getString(key: String, default: String): String = appPreferenceManager.getString(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = appPreferenceManager.getBoolean(key, default)

    fun loadAllAudioSource() {
        // Set before the launch so observers can show progress while the use case runs.
        mutableAudioSources.value = Resource.Loading
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed;
            // the coroutine is cancelled when the ViewModel is cleared.
            mutableAudioSources.value = getAllAudioSourceUseCase(Unit)
        }
    }

    fun logSettingsOpened() {
        analyticsHelper.log(AnalyticsEvent.SettingsOpened)
    }

    fun setInt(key: String, value: Int) {
        appPreferenceManager.setInt(key, value)
    }

    fun setBoolean(key: String, value: Boolean) {
        appPreferenceManager.setBoolean(key, value)
    }
}

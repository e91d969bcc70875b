/*
 * Exposes the main screen's settings as properties that read and write straight through
 * AppPreferenceManager under fixed keys, with nothing cached, so each read returns the stored
 * value. Creating the view model also starts the old-database migration once in viewModelScope.
 */
package media.tun.recoderprivate.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import migration.MigrateOldDatabaseUseCase
import prefs.AppPreferenceManager

internal class MainViewModel(
    private val appPreferenceManager: AppPreferenceManager,
    private val migrateOldDatabaseUseCase: MigrateOldDatabaseUseCase,
) : ViewModel() {

    init {
        // Moves data from the old database as soon as the screen's view model is created
        viewModelScope.launch { migrateOldDatabaseUseCase(Unit) }
    }

    /**
     * Until a value is first written, pressCount reads as 3 and recordingTimer as 4.
     */
    var pressCount: Int
        get() = appPreferenceManager.getInt("PRESS_COUNT", 3)
        set(value) = appPreferenceManager.putInt("PRESS_COUNT", value)

    var recordingTimer: Int
        get() = appPreferenceManager.getInt("RECORDING_TIMER", 4)
        set(value) = appPreferenceManager.putInt("RECORDING_TIMER", value)

    var pressToRecord: Boolean
        get() = appPreferenceManager.getBoolean("PRESS_TO_RECORD", false)
        set(value) = appPreferenceManager.putBoolean("PRESS_TO_RECORD", value)

    var vibrateRecording: Boolean
        get() = appPreferenceManager.getBoolean("VIBRATE_RECORDING", false)
        set(value) = appPreferenceManager.putBoolean("VIBRATE_RECORDING", value)
}

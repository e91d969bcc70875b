package media.tun.recoderprivate.ui.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import driver.LogoutDriveUseCase
import driver.RecordingRepository
import driver.SyncSettingsRepository
import resource.Resource as Event
import javax.inject.Inject
import kotlinx.coroutines.launch
import record.GetAllRecordUseCase

class SyncViewModel @Inject constructor(
  getAllRecordUseCase: GetAllRecordUseCase,
  private val getFolderIdUseCase: SyncSettingsRepository,
  private val logoutDriveUseCase: LogoutDriveUseCase,
  private val getDriveAboutUseCase: RecordingRepository
) : ViewModel() {
  private val logOutState = MutableLiveData<Event<Unit>>()
  private val folderIdState = MutableLiveData<Event<String>>()
  private val driveAboutState = MutableLiveData<Event<DriveAbout>>()

  /**
   * Mutable state stays private; observers get read-only LiveData through the getters below.
   */
  private val logOutLiveData: LiveData<Event<Unit>> = logOutState
  private val folderIdLiveData: LiveData<Event<String>> = folderIdState
  private val driveAboutLiveData: LiveData<Event<DriveAbout>> = driveAboutState
  /**
   * Record list is converted to LiveData, so collection runs only while someone observes it.
   */
  private val allRecords = getAllRecordUseCase(Unit).asLiveData()

  val driveAbout get() = driveAboutLiveData
  val folderIdResult get() = folderIdLiveData
  val getAllRecords get() = allRecords
  val logOutLiveDataProperty get() = logOutLiveData

  fun getFolderId() {
    viewModelScope.launch {
      // Loading is set first so observers can show progress until the result replaces it on the
      // main thread.
      folderIdState.value = Event.Loading
      folderIdState.value = getFolderIdUseCase(Unit)
    }
  }

  fun logOut() {
    viewModelScope.launch {
      logOutState.value = Event.Loading
      logOutState.value = logoutDriveUseCase(Unit)
    }
  }

  /**
   * Drive info loads once per view model, so it survives configuration changes without a second
   * request.
   */
  init {
    viewModelScope.launch {
      driveAboutState.value = Event.Loading
      driveAboutState.value = getDriveAboutUseCase(Unit)
    }
  }
}

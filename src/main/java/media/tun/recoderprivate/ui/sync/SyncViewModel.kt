/*
 * Exposes Drive-related state to the sync screen as LiveData: account info loaded once at
 * construction, a folder id and a logout result loaded on demand, and a record list streamed from
 * a use case's flow. Each one-shot request first posts Loading and then the Resource the use case
 * returns. Mutable holders stay private, and only read-only views are public.
 */
package media.tun.recoderprivate.ui.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import drive.LogoutDriveUseCase
import drive.GetDriveAboutUseCase
import drive.GetFolderIdUseCase
import resource.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch
import record.GetAllRecordUseCase

class SyncViewModel @Inject constructor(
  getAllRecordUseCase: GetAllRecordUseCase,
  private val getFolderIdUseCase: GetFolderIdUseCase,
  private val logoutDriveUseCase: LogoutDriveUseCase,
  private val getDriveAboutUseCase: GetDriveAboutUseCase
) : ViewModel() {
  private val logOutState = MutableLiveData<Resource<Unit>>()
  private val folderIdState = MutableLiveData<Resource<String>>()
  private val driveAboutState = MutableLiveData<Resource<DriveAbout>>()

  private val logOutLiveData: LiveData<Resource<Unit>> = logOutState
  private val folderIdLiveData: LiveData<Resource<String>> = folderIdState
  private val driveAboutLiveData: LiveData<Resource<DriveAbout>> = driveAboutState
  /**
   * asLiveData collects the flow only while the LiveData has active observers.
   */
  private val allRecords = getAllRecordUseCase(Unit).asLiveData()

  val driveAbout get() = driveAboutLiveData
  val folderIdResult get() = folderIdLiveData
  val records get() = allRecords
  val logOutResult get() = logOutLiveData

  fun fetchFolderId() {
    viewModelScope.launch {
      folderIdState.value = Resource.Loading
      // Repeated calls start overlapping coroutines, and whichever finishes last sets the final
      // value.
      folderIdState.value = getFolderIdUseCase(Unit)
    }
  }

  fun logOut() {
    viewModelScope.launch {
      logOutState.value = Resource.Loading
      logOutState.value = logoutDriveUseCase(Unit)
    }
  }

  init {
    viewModelScope.launch {
      driveAboutState.value = Resource.Loading
      driveAboutState.value = getDriveAboutUseCase(Unit)
    }
  }
}

/*
 * Exposes the stored record list as LiveData and changes records from UI actions, each launched in
 * viewModelScope. Marking deleted and undoing write a copy of the item with isDeleted flipped
 * through the insert-or-update use case, while delete removes the item through the delete use
 * case.
 */
package media.tun.recoderprivate.ui.main.file

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import model.RecordFileItem
import record.DeleteRecordUseCase
import record.GetAllRecordUseCase
import record.InsertOrUpdateRecordUseCase

class FilesViewModel(
    private val insertOrUpdateRecordUseCase: InsertOrUpdateRecordUseCase,
    private val deleteRecordUseCase: DeleteRecordUseCase,
    getAllRecordUseCase: GetAllRecordUseCase,
) : ViewModel() {

    /**
     * A failed result maps to an empty list rather than an error.
     */
    private val records: LiveData<List<RecordFileItem>> = getAllRecordUseCase.execute(Unit)
        .map { it.getOrDefault(emptyList()) }
        .asLiveData()

    fun getRecords(): LiveData<List<RecordFileItem>> {
        return records
    }

    fun delete(info: RecordFileItem) {
        viewModelScope.launch {
            deleteRecordUseCase.execute(listOf(info))
        }
    }

    fun markDeleted(info: RecordFileItem) {
        viewModelScope.launch {
            // copy keeps every other field of the item; only isDeleted changes.
            val item = info.copy(isDeleted = true)
            insertOrUpdateRecordUseCase.execute(item)
        }
    }

    fun undoDelete(info: RecordFileItem) {
        viewModelScope.launch {
            val item = info.copy(isDeleted = false)
            insertOrUpdateRecordUseCase.execute(item)
        }
    }
}

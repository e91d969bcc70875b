/*
 * Loads all records into recordModels as selectable models and deletes chosen records. Each delete
 * publishes Loading and then the use case's result through deleteResult.
 */
package media.tun.recoderprivate.ui.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.RecordModel
import resource.Resource
import record.DeleteRecordUseCase
import record.GetAllRecordUseCase

class DeleteRecordViewModel(
    getAllRecordUseCase: GetAllRecordUseCase,
    private val deleteRecordUseCase: DeleteRecordUseCase
) : ViewModel() {
    private val mutableDeleteResult = MutableLiveData<Resource<Unit>>()
    val recordModels: MutableLiveData<List<RecordModel>> = MutableLiveData()
    val deleteResult: LiveData<Resource<Unit>> = mutableDeleteResult

    init {
        viewModelScope.launch {
            // Each emission replaces the whole list, and a failed result becomes an empty list.
            getAllRecordUseCase(Unit).collect { result ->
                recordModels.value = result.getOrDefault(listOf()).map { RecordModel(it) }
            }
        }
    }

    fun deleteRecords(models: List<RecordModel>) {
        viewModelScope.launch {
            // Set before the call, so observers show progress until the result replaces it.
            mutableDeleteResult.value = Resource.Loading
            mutableDeleteResult.value = deleteRecordUseCase(models.map { it.item })
        }
    }
}

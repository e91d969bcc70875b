/*
 * Deletes a list of records by passing the whole list to the repository in one deleteRecords call,
 * adding no logic of its own.
 */
package record

import usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import domain.RecordRepository
import model.RecordFileItem

class DeleteRecordUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: RecordRepository,
) : UseCase<List<RecordFileItem>, Unit>(dispatcher) {

    override suspend fun execute(parameters: List<RecordFileItem>) {
        repository.deleteRecords(parameters)
    }
}

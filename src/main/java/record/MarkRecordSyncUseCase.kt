/*
 * Marks a record as synced by passing the given Long straight to the repository's markSynced.
 */
package record

import usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import domain.RecordRepository

class MarkRecordSyncUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: RecordRepository,
) : UseCase<Long, Unit>(dispatcher) {

    override suspend fun execute(parameters: Long) {
        repository.markSynced(parameters)
    }
}

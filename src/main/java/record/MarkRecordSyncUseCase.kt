package record

import usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import domain.RecordRepository as SyncScheduler

class MarkRecordSyncUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: SyncScheduler,
) : UseCase<Long, Unit>(dispatcher) {

    /**
     * Takes the record's Long id and marks that record as synced.
     */
    override suspend fun execute(parameters: Long) {
        repository.markSynced(parameters)
    }
}

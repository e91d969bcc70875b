package record

import domain.RecordRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.RecordFileItem
import resource.Resource
import usecase.FlowUseCase

/**
 * Every record not marked deleted; emits again whenever the records change.
 */
class GetAllRecordUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: RecordRepository,
) : FlowUseCase<Unit, List<RecordFileItem>>(dispatcher) {

    /**
     * Each list arrives as Success; an exception from the repository flow becomes Error in
     * FlowUseCase.invoke.
     */
    override fun execute(parameters: Unit): Flow<Resource<List<RecordFileItem>>> =
        repository.getAllRecords().map { Resource.Success(it) }
}

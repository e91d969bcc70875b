/*
 * Builds a default name for a new recording from the repository's next record number, so number 3
 * gives "Voice 3".
 */
package record

import usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import domain.RecordRepository

class GetNewRecordNameUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: RecordRepository,
) : UseCase<Unit, String>(dispatcher) {
    override suspend fun execute(parameters: Unit): String {
        return "Voice ${repository.nextRecordNumber()}"
    }
}

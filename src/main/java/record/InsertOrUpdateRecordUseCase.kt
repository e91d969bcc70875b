/*
 * Saves a record through the repository after trying to fill in its duration from the audio file's
 * metadata. Any failure in reading or formatting that duration leaves the record as given.
 */
package record

import android.media.MediaMetadataRetriever
import usecase.UseCase
import app.util.TimeFormat
import kotlinx.coroutines.CoroutineDispatcher
import domain.RecordRepository
import model.RecordFileItem

class InsertOrUpdateRecordUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: RecordRepository,
) : UseCase<RecordFileItem, Unit>(dispatcher) {

    override suspend fun execute(parameters: RecordFileItem) {
        val duration = runCatching {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(parameters.path)
                val durationMillis =
                    (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "").toInt()
                // Integer division truncates, so 61999 ms gives 61 seconds before formatHms
                // formats it.
                val durationSeconds = durationMillis / 1000

                durationSeconds
            } finally {
                // Also runs when an earlier step throws, so the retriever is always released.
                retriever.release()
            }
        }.map {
            TimeFormat.formatHms(it)
        }

        // Update the duration in the recordItem if it could be read
        val updatedRecordItem = if (!duration.isSuccess) {
            parameters
        } else {
            parameters.copy(duration = duration.getOrThrow())
        }

        repository.insertOrUpdate(updatedRecordItem)
    }
}

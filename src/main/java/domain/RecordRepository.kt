package domain

import kotlinx.coroutines.flow.Flow
import model.RecordFileItem

interface RecordRepository {
    fun getAllRecords(): Flow<List<RecordFileItem>>

    suspend fun insertOrUpdate(item: RecordFileItem)

    suspend fun deleteRecords(items: List<RecordFileItem>)

    suspend fun markSynced(id: Long)

    suspend fun nextRecordNumber(): Int
}

package dao

import kotlinx.coroutines.flow.Flow
import media.tun.recoderprivate.data.cached.RecordEntity

interface RecordDao {
    /** Rows not marked deleted, newest first; emits again whenever RECORDFILES changes. */
    fun getAll(): Flow<List<RecordEntity>>

    /**
     * Rows whose _id already exists are replaced.
     */
    suspend fun insertAll(records: List<RecordEntity>)

    /** An id of 0 inserts a new row; any other id replaces that row. */
    suspend fun insertOrUpdate(record: RecordEntity)

    /**
     * Removes rows outright, unlike the is_delete flag that getAll filters on.
     */
    suspend fun deleteByIds(ids: List<Long>)

    suspend fun markSynced(id: Long)

    /**
     * Counts every row, including rows marked deleted.
     */
    suspend fun count(): Int
}

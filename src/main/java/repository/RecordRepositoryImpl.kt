package repository

import domain.RecordRepository
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import media.tun.recoderprivate.data.cached.ApplicationDatabase
import media.tun.recoderprivate.data.cached.RecordEntity
import model.RecordFileItem

/**
 * Records kept in the Room database; deleting a record also deletes its audio file.
 */
class RecordRepositoryImpl(private val database: ApplicationDatabase) : RecordRepository {

    /**
     * Fetched from the database on every use.
     */
    private val recordDao get() = database.recordDao()

    override fun getAllRecords(): Flow<List<RecordFileItem>> =
        recordDao.getAll().map { entities -> entities.map { it.toItem() } }

    override suspend fun insertOrUpdate(item: RecordFileItem) {
        recordDao.insertOrUpdate(item.toEntity())
    }

    override suspend fun deleteRecords(items: List<RecordFileItem>) {
        // An empty list skips the database call and touches no files.
        if (items.isEmpty()) return
        recordDao.deleteByIds(items.map { it.id })
        // Files are deleted after the rows; a failed delete just returns false and is not
        // reported.
        items.forEach { File(it.path).delete() }
    }

    override suspend fun markSynced(id: Long) {
        recordDao.markSynced(id)
    }

    /**
     * Count plus one: with 4 records the next number is 5.
     */
    override suspend fun nextRecordNumber(): Int = recordDao.count() + 1

    /**
     * Null text columns become empty strings.
     */
    private fun RecordEntity.toItem() = RecordFileItem(
        id = id,
        name = name.orEmpty(),
        duration = duration.orEmpty(),
        time = time.orEmpty(),
        notes = notes.orEmpty(),
        path = path.orEmpty(),
        isDeleted = isDeleted,
        isSynced = isSynced,
    )

    private fun RecordFileItem.toEntity() = RecordEntity(
        id = id,
        name = name,
        duration = duration,
        time = time,
        notes = notes,
        path = path,
        isDeleted = isDeleted,
        isSynced = isSynced,
    )
}

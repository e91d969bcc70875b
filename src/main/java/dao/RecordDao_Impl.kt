package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.util.SqlUtils
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import media.tun.recoderprivate.data.cached.RecordEntity

/**
 * Room DAO implementation written by hand, in the shape Room generates for [RecordDao].
 */
class RecordDao_Impl(private val __db: RoomDatabase) : RecordDao {

    private val __insertionAdapterOfRecordEntity = object : EntityInsertionAdapter<RecordEntity>(__db) {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new _id. Any other id
        // replaces its row.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `RECORDFILES` (`_id`,`name`,`duration`,`time`,`notes`,`path`,`is_delete`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: RecordEntity) {
            // Parameter indices follow the column list, from 1 for _id to 8 for is_sync.
            stmt.bindLong(1, value.id)
            bindText(stmt, 2, value.name)
            bindText(stmt, 3, value.duration)
            bindText(stmt, 4, value.time)
            bindText(stmt, 5, value.notes)
            bindText(stmt, 6, value.path)
            // Booleans are stored as 1 or 0, matching how queryAll reads them back.
            stmt.bindLong(7, if (value.isDeleted) 1L else 0L)
            stmt.bindLong(8, if (value.isSynced) 1L else 0L)
        }
    }

    /**
     * Compiled once and reused across calls through acquire and release.
     */
    private val __preparedStmtOfMarkSynced = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "UPDATE RECORDFILES SET is_sync = 1 WHERE _id = ?"
    }

    /**
     * A cold flow: each collector registers its own observer and queries on the query executor.
     */
    override fun getAll(): Flow<List<RecordEntity>> = flow {
        // Conflated, so a burst of table changes collapses into one pending re-query.
        val invalidations = Channel<Unit>(Channel.CONFLATED)
        val observer = object : InvalidationTracker.Observer(arrayOf("RECORDFILES")) {
            override fun onInvalidated(tables: Set<String>) {
                invalidations.trySend(Unit)
            }
        }
        // Primes the channel so the current list is emitted before any change happens.
        invalidations.trySend(Unit)
        __db.invalidationTracker.addObserver(observer)
        try {
            // Loops until the collector cancels. The finally block then unregisters the observer.
            for (signal in invalidations) {
                emit(queryAll())
            }
        } finally {
            __db.invalidationTracker.removeObserver(observer)
        }
    }.flowOn(__db.queryExecutor.asCoroutineDispatcher())

    override suspend fun insertAll(records: List<RecordEntity>) = inTransaction {
        __insertionAdapterOfRecordEntity.insert(records)
    }

    override suspend fun insertOrUpdate(record: RecordEntity) = inTransaction {
        __insertionAdapterOfRecordEntity.insert(record)
    }

    override suspend fun deleteByIds(ids: List<Long>) = inTransaction {
        val sql = SqlUtils.newBuilder()
        sql.append("DELETE FROM RECORDFILES WHERE _id IN (")
        // One placeholder per id. For example, 3 ids give "IN (?,?,?)", bound at indices 1 to 3.
        SqlUtils.appendPlaceholders(sql, ids.size)
        sql.append(")")
        val stmt = __db.compileStatement(sql.toString())
        ids.forEachIndexed { index, id -> stmt.bindLong(index + 1, id) }
        stmt.executeUpdateDelete()
        Unit
    }

    override suspend fun markSynced(id: Long) = inTransaction {
        // The statement is shared, so release must follow every acquire, even when execution
        // throws.
        val stmt = __preparedStmtOfMarkSynced.acquire()
        try {
            stmt.bindLong(1, id)
            stmt.executeUpdateDelete()
        } finally {
            __preparedStmtOfMarkSynced.release(stmt)
        }
        Unit
    }

    /**
     * A single read, so it runs without a transaction.
     */
    override suspend fun count(): Int = withContext(__db.queryExecutor.asCoroutineDispatcher()) {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM RECORDFILES", 0)
        val cursor = DBUtil.query(__db, query, false, null)
        try {
            // COUNT(*) always returns one row. The 0 covers an empty cursor anyway.
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun queryAll(): List<RecordEntity> {
        // Rows marked deleted are hidden, and the highest _id comes first.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RECORDFILES WHERE is_delete = 0 ORDER BY _id DESC", 0)
        val cursor = DBUtil.query(__db, query, false, null)
        try {
            // Columns are found by name, so table column order does not matter. A missing column
            // throws.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration")
            val timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time")
            val notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes")
            val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path")
            val deleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete")
            val syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_sync")
            val result = ArrayList<RecordEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    RecordEntity(
                        id = cursor.getLong(idIndex),
                        name = readText(cursor, nameIndex),
                        duration = readText(cursor, durationIndex),
                        time = readText(cursor, timeIndex),
                        notes = readText(cursor, notesIndex),
                        path = readText(cursor, pathIndex),
                        isDeleted = cursor.getInt(deleteIndex) != 0,
                        isSynced = cursor.getInt(syncIndex) != 0,
                    )
                )
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Runs block on the transaction executor. If block throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back.
     */
    private suspend fun <T> inTransaction(block: () -> T): T =
        withContext(__db.transactionExecutor.asCoroutineDispatcher()) {
            __db.beginTransaction()
            try {
                val result = block()
                __db.setTransactionSuccessful()
                result
            } finally {
                __db.endTransaction()
            }
        }

    companion object {
        /**
         * No type converters: every column is read and written as a string or a long.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /**
         * Null strings are stored as SQL NULL.
         */
        private fun bindText(stmt: SupportSQLiteStatement, index: Int, value: String?) {
            if (value == null) stmt.bindNull(index) else stmt.bindString(index, value)
        }

        /**
         * Returns SQL NULL as Kotlin null.
         */
        private fun readText(cursor: Cursor, index: Int): String? =
            if (cursor.isNull(index)) null else cursor.getString(index)
    }
}

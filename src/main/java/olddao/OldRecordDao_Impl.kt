package olddao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import media.tun.recoderprivate.data.cached.old.OldRecordEntity

/**
 * Room DAO implementation written by hand, in the shape Room generates for [OldRecordDao].
 */
class OldRecordDao_Impl(private val __db: RoomDatabase) : OldRecordDao {

    override fun getAll(): List<OldRecordEntity> {
        // No bind arguments; the query comes from a pool and goes back in the finally block.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RECORDFILES", 0)
        // Throws when called inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        // The cursor is not copied and there is no cancellation signal.
        val cursor = DBUtil.query(__db, query, false, null)
        try {
            // Each lookup throws if its column is missing.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration")
            val timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time")
            val notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes")
            val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path")
            val deleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete")
            val syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_sync")
            // Sized to the row count up front.
            val result = ArrayList<OldRecordEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Nullable columns map to null; the two flags read NULL as 0, so as false.
                result.add(
                    OldRecordEntity(
                        id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex),
                        name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex),
                        duration = if (cursor.isNull(durationIndex)) null else cursor.getString(durationIndex),
                        time = if (cursor.isNull(timeIndex)) null else cursor.getString(timeIndex),
                        notes = if (cursor.isNull(notesIndex)) null else cursor.getString(notesIndex),
                        path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex),
                        isDeleted = cursor.getInt(deleteIndex) != 0,
                        isSynced = cursor.getInt(syncIndex) != 0,
                    )
                )
            }
            return result
        } finally {
            // Runs on success and on exception: the cursor is closed first, then the query is
            // released.
            cursor.close()
            query.release()
        }
    }

    companion object {
        /**
         * This entity needs no type converters.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/*
 * Copies every record from the legacy RECORD.db database into the current ApplicationDatabase,
 * then closes and deletes the legacy file. execute checks that the file exists before opening
 * anything. Its Boolean result is true when a migration ran and false when there was nothing to
 * migrate.
 */
package migration

import android.content.Context
import usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import media.tun.recoderprivate.data.cached.RecordEntity
import media.tun.recoderprivate.data.cached.ApplicationDatabase
import media.tun.recoderprivate.data.cached.old.OldApplicationDatabase

class MigrateOldDatabaseUseCase(
    dispatcher: CoroutineDispatcher,
    private val context: Context,
    private val database: ApplicationDatabase,
) : UseCase<Unit, Boolean>(dispatcher) {

   /**
    * Only looks for the file in the app's database directory without opening it; the default name
    * matches the file deleted below.
    */
   private fun Context.databaseExists(dbName: String = "RECORD.db"): Boolean {
       val dbFile = getDatabasePath(dbName)
       return dbFile.exists()
   }

    override suspend fun execute(parameters: Unit): Boolean {
        return if (context.databaseExists()) {
            val oldDatabase = OldApplicationDatabase.companion.create(context)
            val oldRecordDao = oldDatabase.oldRecordDao()

            val oldRecords = oldRecordDao.getAll()

            // Each old row is mapped field for field into a RecordEntity, and all rows are written
            // in a single insertAll call.
            database.recordDao().insertAll(records = (oldRecords.map {
                RecordEntity(
                    id = it.id!!,
                    name = it.name,
                    path = it.path,
                    duration = it.duration,
                    time = it.time,
                    notes = it.notes,
                    isSynced = it.isSynced,
                    isDeleted = it.isDeleted
                )
            }))

            // The connection is closed before the file is deleted, so the file is not removed
            // while the database still holds it open.
            oldDatabase.close()
            // Delete the old RECORD.db file
            val dbFile = context.getDatabasePath("RECORD.db")
            dbFile.delete()

            true
        } else {
            // With no legacy file, nothing is read, written or deleted.
            false
        }
    }
}

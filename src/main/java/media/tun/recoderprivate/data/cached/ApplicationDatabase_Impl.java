/*
 * Backs the abstract database with Room's SQLite plumbing for a single table, RECORDFILES, at
 * schema version 4. recordDao lazily builds one DAO bound to this instance. createOpenHelper
 * supplies a delegate that Room calls as the file is created, opened, migrated or dropped, and
 * each of those hooks forwards to the callbacks registered on the builder. The identity hash
 * written into room_master_table must equal the one passed to RoomOpenHelper, because Room
 * compares the two on open and rejects a file whose hash differs.
 */
package media.tun.recoderprivate.data.cached;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.RecordDao;
import dao.RecordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  /**
   * Holds the single DAO; it is volatile so that a thread reading it outside the lock sees a fully
   * built object.
   */
  private volatile RecordDao recordDao;

  @Override
  public RecordDao recordDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // check inside the lock stops two threads that both saw null from each building a DAO.
    RecordDao cached = this.recordDao;
    boolean exists = cached != null;
    if(exists) {
      return cached;
    }
    synchronized(this) {
      exists = this.recordDao != null;
      RecordDao instance = null;
      if(exists) {
        instance = this.recordDao;
      }
      else {
        instance = new RecordDao_Impl(this);
        this.recordDao = instance;
      }
      return instance;
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so observers are told only of writes to RECORDFILES.
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "RECORDFILES");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version; Room compares it with the version stored in the file to choose
    // between creating, migrating or opening as is.
    RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // This DDL must match the column set checked in onValidateSchema below; if a column is added
        // here and not there, validation of new installs fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RECORDFILES` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `duration` TEXT, `time` TEXT, `notes` TEXT, `path` TEXT, `is_delete` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under id 42, even if table creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'0ecc1fd549dc16506018bb53a24568e9\')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when Room discards the old schema instead of migrating it; after the drop, each
        // registered callback is told of the data loss. mCallbacks is null when the builder was
        // given no callbacks, hence the check.
        db.execSQL("DROP TABLE IF EXISTS `RECORDFILES`");
        List list = ApplicationDatabase_Impl.this.mCallbacks;
        if(list != null) {
          int size = ApplicationDatabase_Impl.this.mCallbacks.size();
          for(int i = 0; i < size; ++i) {
            RoomDatabase.Callback callback = ApplicationDatabase_Impl.this.mCallbacks.get(i);
            callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        List list = ApplicationDatabase_Impl.this.mCallbacks;
        if(list != null) {
          int size = ApplicationDatabase_Impl.this.mCallbacks.size();
          for(int i = 0; i < size; ++i) {
            RoomDatabase.Callback callback = ApplicationDatabase_Impl.this.mCallbacks.get(i);
            callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored and the invalidation tracker initialized before any callback runs,
        // so a callback that queries finds the database ready.
        ApplicationDatabase_Impl.this.mDatabase = db;
        ApplicationDatabase_Impl.this.internalInitInvalidationTracker(db);
        List list = ApplicationDatabase_Impl.this.mCallbacks;
        if(list != null) {
          int size = ApplicationDatabase_Impl.this.mCallbacks.size();
          for(int i = 0; i < size; ++i) {
            RoomDatabase.Callback callback = ApplicationDatabase_Impl.this.mCallbacks.get(i);
            callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text sync triggers, if any exist, before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
        // Column arguments are name, type, notNull, primary-key position, default value and
        // origin. _id is the only key, at position 1, and it is one of three columns required to
        // be non-null, with is_delete and is_sync.
        TableInfo.Column idColumn = new TableInfo.Column("_id", "INTEGER", true, 1, null, 1);
        columns.put("_id", idColumn);
        TableInfo.Column nameColumn = new TableInfo.Column("name", "TEXT", false, 0, null, 1);
        columns.put("name", nameColumn);
        TableInfo.Column durationColumn = new TableInfo.Column("duration", "TEXT", false, 0, null, 1);
        columns.put("duration", durationColumn);
        TableInfo.Column timeColumn = new TableInfo.Column("time", "TEXT", false, 0, null, 1);
        columns.put("time", timeColumn);
        TableInfo.Column notesColumn = new TableInfo.Column("notes", "TEXT", false, 0, null, 1);
        columns.put("notes", notesColumn);
        TableInfo.Column pathColumn = new TableInfo.Column("path", "TEXT", false, 0, null, 1);
        columns.put("path", pathColumn);
        TableInfo.Column isDeleteColumn = new TableInfo.Column("is_delete", "INTEGER", true, 0, null, 1);
        columns.put("is_delete", isDeleteColumn);
        TableInfo.Column isSyncColumn = new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1);
        columns.put("is_sync", isSyncColumn);
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("RECORDFILES", columns, foreignKeys, indices);
        // Reads the table's real shape from the file; any difference in columns, nullability,
        // keys, foreign keys or indices fails validation, and the message prints both shapes.
        TableInfo existing = TableInfo.read(db, "RECORDFILES");
        return expected.equals(existing) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "RECORDFILES(media.tun.recoderprivate.data.cached.RecordEntity).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
      }
    }, "0ecc1fd549dc16506018bb53a24568e9", "d42d99ce751c3f37343942884b9e5aaf");
    SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    // The builder's factory opens the named file with openHelper as its callback, which is how the
    // delegate hooks above get called.
    return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the delete, checkpoint and VACUUM below can take a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running the delete inside a transaction makes the clear all-or-nothing.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RECORDFILES`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the full checkpoint copies WAL pages into the main file and
      // VACUUM then rebuilds the file to reclaim space; VACUUM fails inside a transaction, so it
      // is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so upgrades depend only on the Migration classes added in the
    // builder.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap converters = new HashMap();
    // At startup Room uses this map to check that each converter class the DAO lists was supplied
    // to the builder.
    converters.put(RecordDao.class, RecordDao_Impl.getRequiredConverters());
    return converters;
  }
}

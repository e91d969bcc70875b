/*
 * Schema step from version 2 to 3 that adds is_delete. SQLite needs the non-null DEFAULT 0 to add
 * a NOT NULL column to a table that may already hold rows.
 */
package media.tun.recoderprivate.data.cached;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration2To3 extends Migration {
  Migration2To3() {
    super(2, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    database.execSQL("ALTER TABLE RECORDFILES ADD is_delete INTEGER NOT NULL DEFAULT 0");
  }
}

/*
 * Schema step from version 3 to 4 for the RECORD.db database that adds is_sync. Each existing row
 * takes the DEFAULT 0, which SQLite requires for a new NOT NULL column.
 */
package media.tun.recoderprivate.data.cached.old;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration3To4 extends Migration {
  Migration3To4() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    database.execSQL("ALTER TABLE RECORDFILES ADD is_sync INTEGER NOT NULL DEFAULT 0");
  }
}

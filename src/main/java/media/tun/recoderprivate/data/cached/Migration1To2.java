/*
 * Schema step from version 1 to 2 that alters no table; registering it lets Room pass version 1
 * without dropping data.
 */
package media.tun.recoderprivate.data.cached;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1To2 extends Migration {
  Migration1To2() {
    super(1, 2);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
  }
}

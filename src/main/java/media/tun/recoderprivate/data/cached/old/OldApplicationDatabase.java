/*
 * Declares a second Room database on the file "RECORD.db", exposing only oldRecordDao, with a
 * companion that builds it from a Context. Its three migrations come from this package's own
 * classes and chain schema versions 1 to 4. If a step is missing, the builder falls back to
 * dropping and recreating the tables.
 */
package media.tun.recoderprivate.data.cached.old;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import olddao.OldRecordDao;

public abstract class OldApplicationDatabase extends RoomDatabase {
  public static final Companion companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Each call opens a new instance of RECORD.db; a null context makes the Kotlin check throw
     * NullPointerException before Room is touched.
     */
    public final OldApplicationDatabase create(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      OldApplicationDatabase database =
        Room.databaseBuilder(context, OldApplicationDatabase.class, "RECORD.db")
          .fallbackToDestructiveMigration()
          .addMigrations(new Migration1To2())
          .addMigrations(new Migration2To3())
          .addMigrations(new Migration3To4())
          .fallbackToDestructiveMigration()
          .build();
      Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(context,\u2026                 .build()");
      return database;
    }
  }

  public abstract OldRecordDao oldRecordDao();
}

/*
 * Declares a Room database with one DAO accessor, recordDao, and a static companion that builds it
 * from a Context on the file "currency-db". The builder registers three migrations that chain
 * schema versions 1 to 4, so Room can upgrade an older file one step at a time. If a needed step
 * is missing, Room drops and recreates the tables instead.
 */
package media.tun.recoderprivate.data.cached;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.RecordDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApplicationDatabase extends RoomDatabase {
  public static final Companion companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Each call builds a separate database instance, so callers that want one shared connection
     * must keep the result themselves.
     */
    public final ApplicationDatabase create(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ApplicationDatabase database =
        Room.databaseBuilder(context, ApplicationDatabase.class, "currency-db")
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

  public abstract RecordDao recordDao();
}

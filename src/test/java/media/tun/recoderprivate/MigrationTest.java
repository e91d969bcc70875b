package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.util.Arrays;
import media.tun.recoderprivate.data.cached.old.OldApplicationDatabase;
import media.tun.recoderprivate.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The old database (RECORD.db) is moved into the current one when the main screen starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MigrationTest {

  @Test
  public void oldRowsArriveInTheFilesTabAndTheOldFileIsRemoved() throws Exception {
    AppHost host = new AppHost();
    // Created through the app's own old-database class, so the schema matches what the migration
    // expects.
    OldApplicationDatabase old = OldApplicationDatabase.companion.create(host.app);
    SupportSQLiteDatabase db = old.getOpenHelper().getWritableDatabase();
    String insert = "INSERT INTO RECORDFILES (name, duration, time, notes, path, is_delete, is_sync) VALUES (?,?,?,?,?,?,?)";
    db.execSQL(insert, new Object[] {"Old 1", "00:00:05", "01/02/2020, 10:00:00", "first", file("Old_1.mp3"), 0, 1});
    db.execSQL(insert, new Object[] {"Old 2", "00:01:00", "02/02/2020, 10:00:00", "", file("Old_2.mp3"), 0, 0});
    db.execSQL(insert, new Object[] {"Old 3", "00:00:07", "03/02/2020, 10:00:00", "", file("Old_3.mp3"), 1, 0});
    // Closed so the migration can open the file and then delete it.
    old.close();
    File oldFile = host.app.getDatabasePath("RECORD.db");
    assertTrue(oldFile.exists());

    MainActivity main = host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
    assertTrue(host.await(() -> !oldFile.exists()));
    // All three rows move, including the one marked deleted, and their notes are kept.
    assertEquals(Arrays.asList("Old 1|first|0", "Old 2||0", "Old 3||1"), FilesTest.rows(host));

    TabLayout tabs = main.findViewById(R.id.tab_layout);
    tabs.getTabAt(1).view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = main.findViewById(R.id.rvRecordFiles);
    // The files tab shows only rows not marked deleted, newest first.
    assertTrue(host.await(() -> FilesTest.names(list).equals(Arrays.asList("Old 2", "Old 1"))));
  }

  @Test
  public void anOlderVersionOfTheOldFileIsUpgradedBeforeItsRowsMove() throws Exception {
    AppHost host = new AppHost();
    File oldFile = host.app.getDatabasePath("RECORD.db");
    oldFile.getParentFile().mkdirs();
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(oldFile, null);
    // An older schema with no is_delete or is_sync column, marked version 2. It must be upgraded
    // before its rows can be copied, and is_delete then reads 0.
    db.execSQL("CREATE TABLE RECORDFILES (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, duration TEXT, time TEXT, notes TEXT, path TEXT)");
    db.execSQL("INSERT INTO RECORDFILES (name, duration, time, notes, path) VALUES (?,?,?,?,?)",
        new Object[] {"Old 1", "00:00:05", "01/02/2020, 10:00:00", "note", file("Old_1.mp3")});
    db.setVersion(2);
    db.close();

    host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
    assertTrue(host.await(() -> !oldFile.exists()));
    assertEquals(Arrays.asList("Old 1|note|0"), FilesTest.rows(host));
  }

  @Test
  public void withoutAnOldFileNothingHappens() throws Exception {
    AppHost host = new AppHost();
    FilesTest.save(host, 1, "Voice 1", false);
    host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
    // With no old file there is nothing to wait for, so a fixed pause gives the startup work time
    // to run.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(host.app.getDatabasePath("RECORD.db").exists());
    assertEquals(Arrays.asList("Voice 1||0"), FilesTest.rows(host));
  }

  /** A recording file on disk, as the old app version left it. */
  private static String file(String name) throws Exception {
    File dir = new File(Environment.getExternalStorageDirectory(), "Record Pro");
    dir.mkdirs();
    File file = new File(dir, name);
    // An empty file; an existing one is left as it is.
    file.createNewFile();
    return file.getPath();
  }
}

package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import media.tun.recoderprivate.services.RecordAudioService;
import media.tun.recoderprivate.ui.delete.DeleteRecordActivity;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.play.PlayAudioActivity;
import model.RecordFileItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import media.tun.recoderprivate.ui.main.record.RecordFragment;

/** The files tab (list, tap to play, swipe to delete with undo, long-press) and the multi-delete screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesTest {

  @Test
  public void listShowsRecordsWithoutHiddenOnesAndTapOpensThePlayer() throws Exception {
    AppHost host = new AppHost();
    // Granted only here; the tap-without-permission test relies on it being missing.
    shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    save(host, 1, "Voice 1", false);
    save(host, 2, "Voice 2", false);
    save(host, 3, "Hidden", true);
    RecyclerView list = filesTab(host).findViewById(R.id.rvRecordFiles);
    // Newest id first, and the hidden row is left out.
    assertEquals(Arrays.asList("Voice 2", "Voice 1"), names(list));

    row(list, "Voice 1").performClick();
    Activity play = host.next();
    assertTrue("player expected, got " + play, play instanceof PlayAudioActivity);
    assertTrue(AppHost.texts(play.getWindow().getDecorView()).contains("Voice 1"));
  }

  @Test
  public void swipeHidesRowUndoBringsItBackAndTimeoutDeletesIt() throws Exception {
    AppHost host = new AppHost();
    File file = save(host, 1, "Voice 1", false);
    MainActivity main = filesTab(host);
    RecyclerView list = main.findViewById(R.id.rvRecordFiles);

    swipe(list, row(list, "Voice 1"));
    // A swipe only marks the row deleted (is_delete 1); the row and the file stay until the undo
    // window ends.
    assertTrue(host.await(() -> names(list).isEmpty()));
    // Rows read as name|notes|is_delete, and notes are empty here.
    assertEquals(Arrays.asList("Voice 1||1"), rows(host));
    TextView undo = main.findViewById(com.google.android.material.R.id.snackbar_action);
    assertEquals("Undo", undo.getText().toString());
    undo.performClick();
    assertTrue(host.await(() -> names(list).equals(Arrays.asList("Voice 1"))));
    assertEquals(Arrays.asList("Voice 1||0"), rows(host));

    swipe(list, row(list, "Voice 1"));
    assertTrue(host.await(() -> names(list).isEmpty()));
    assertEquals(Arrays.asList("Voice 1||1"), rows(host));
    // Moves the main looper's clock past the undo window, after which the row and the file are
    // removed.
    shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
    assertTrue(host.await(() -> rows(host).isEmpty() && !file.exists()));
  }

  @Test
  public void longPressOpensDeleteScreenWithThatRowSelectedAndDeletesTheSelection() throws Exception {
    AppHost host = new AppHost();
    File one = save(host, 1, "Voice 1", false);
    File two = save(host, 2, "Voice 2", false);
    File three = save(host, 3, "Voice 3", false);
    MainActivity main = filesTab(host);
    RecyclerView list = main.findViewById(R.id.rvRecordFiles);

    row(list, "Voice 2").performLongClick();
    Activity delete = host.next();
    assertTrue("delete screen expected, got " + delete, delete instanceof DeleteRecordActivity);
    RecyclerView rows = delete.findViewById(R.id.rv_record_files);
    // The delete screen also lists newest first, with only the long-pressed row ticked.
    assertEquals(Arrays.asList("Voice 3", "Voice 2", "Voice 1"), names(rows));
    assertEquals(Arrays.asList(false, true, false), checks(rows));
    assertEquals("delete button with the long-pressed row selected", View.VISIBLE, delete.findViewById(R.id.iv_delete).getVisibility());

    row(rows, "Voice 3").performClick();
    assertEquals(Arrays.asList(true, true, false), checks(rows));
    assertEquals(View.VISIBLE, delete.findViewById(R.id.iv_delete).getVisibility());
    // Cancelling deletes nothing and leaves the screen open.
    confirmDelete(delete, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(delete.isFinishing());
    confirmDelete(delete, DialogInterface.BUTTON_POSITIVE);

    assertTrue(host.await(delete::isFinishing));
    // Deleted rows are removed from the table, not just marked.
    assertEquals(Arrays.asList("Voice 1||0"), rows(host));
    assertTrue(one.exists());
    assertFalse(two.exists() || three.exists());
    assertTrue(host.await(() -> names(list).equals(Arrays.asList("Voice 1"))));
  }

  @Test
  public void selectAllDeletesEveryRowAndTheEmptyViewLeadsBackToRecording() throws Exception {
    AppHost host = new AppHost();
    save(host, 1, "Voice 1", false);
    save(host, 2, "Voice 2", false);
    MainActivity main = filesTab(host);
    RecyclerView list = main.findViewById(R.id.rvRecordFiles);
    assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
    row(list, "Voice 1").performLongClick();
    Activity delete = host.next();
    RecyclerView rows = delete.findViewById(R.id.rv_record_files);
    CheckBox all = delete.findViewById(R.id.cb_all_items);
    // Called only to let the new list settle before its checkbox is clicked.
    names(rows);

    all.performClick();
    assertEquals(Arrays.asList(true, true), checks(rows));
    // Unticking one row clears select-all, and ticking it again sets select-all back.
    row(rows, "Voice 2").performClick();
    assertFalse(all.isChecked());
    row(rows, "Voice 2").performClick();
    assertTrue(all.isChecked());
    confirmDelete(delete, DialogInterface.BUTTON_POSITIVE);
    assertTrue(host.await(delete::isFinishing));
    assertTrue(rows(host).isEmpty());

    assertTrue(host.await(() -> main.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
    main.findViewById(R.id.btn_record).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof RecordFragment);
  }

  @Test
  public void tapWithoutStoragePermissionAsksForItInsteadOfPlaying() throws Exception {
    AppHost host = new AppHost();
    save(host, 1, "Voice 1", false);
    MainActivity main = filesTab(host);
    row(main.findViewById(R.id.rvRecordFiles), "Voice 1").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(host.app).getNextStartedActivity();
    // The permission request appears as a started activity, and no player is started after it.
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
    assertNull(shadowOf(host.app).getNextStartedActivity());
    assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
  }

  @Test
  public void secondSwipeDeletesTheFirstRowForGood() throws Exception {
    AppHost host = new AppHost();
    File one = save(host, 1, "Voice 1", false);
    File two = save(host, 2, "Voice 2", false);
    RecyclerView list = filesTab(host).findViewById(R.id.rvRecordFiles);
    swipe(list, row(list, "Voice 1"));
    assertTrue(host.await(() -> names(list).equals(Arrays.asList("Voice 2"))));
    swipe(list, row(list, "Voice 2"));
    // The second swipe ends the first one's undo window at once: Voice 1 loses its row and its
    // file, while Voice 2 is only marked.
    assertTrue(host.await(() -> rows(host).equals(Arrays.asList("Voice 2||1")) && !one.exists()));
    assertTrue(two.exists());
  }

  private static MainActivity filesTab(AppHost host) {
    MainActivity main = host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
    TabLayout tabs = main.findViewById(R.id.tab_layout);
    // Tab 1 is the files tab.
    tabs.getTabAt(1).view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = main.findViewById(R.id.rvRecordFiles);
    // Waits until every adapter item has a view, so names() sees all rows; an empty list never
    // passes this check.
    assertTrue(host.await(() -> list.getAdapter() != null && list.getChildCount() > 0
        && list.getChildCount() == list.getAdapter().getItemCount()));
    return main;
  }

  private static void confirmDelete(Activity delete, int button) {
    delete.findViewById(R.id.iv_delete).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The message text proves this is the delete confirmation and not some other dialog.
    assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("Are you sure you want to delete the selected recordings?"));
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A finger dragging the row leftwards across most of its width. */
  private static void swipe(RecyclerView list, View row) {
    // The touch starts at 90% of the width and moves 8% per step for 10 steps, then lifts at 10%.
    // For a 1000 px row that is down at 900, moves to 820 … 100, and up at 100.
    float y = row.getTop() + row.getHeight() / 2f;
    float x = row.getWidth() * 0.9f;
    long down = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      // Lets time pass between moves, so the swipe has a finite speed.
      shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
      list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
          x - row.getWidth() * 0.08f * i, y, 0));
    }
    list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
        x - row.getWidth() * 0.8f, y, 0));
    // Gives the swipe animation time to finish.
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
  }

  /** The names shown by the list's rows, top to bottom, once pending updates and animations are done. */
  static List<String> names(RecyclerView list) {
    // Advances the looper clock so pending layout passes and item animations complete.
    shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_record_file_name)).getText().toString());
    }
    return out;
  }

  private static List<Boolean> checks(RecyclerView list) {
    shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
    List<Boolean> out = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      out.add(((CheckBox) list.getChildAt(i).findViewById(R.id.cb_select)).isChecked());
    }
    return out;
  }

  static View row(RecyclerView list, String name) {
    int index = names(list).indexOf(name);
    assertTrue(name + " not shown", index >= 0);
    // The child index matches the list index only while every row is laid out, which filesTab
    // waits for.
    return list.getChildAt(index);
  }

  /** A recording on disk with its row saved through the app's own use case (as the recorder saves it). */
  static File save(AppHost host, long id, String name, boolean hidden) throws Exception {
    File dir = new File(Environment.getExternalStorageDirectory(), "Record Pro");
    dir.mkdirs();
    // Spaces become underscores, so "Voice 1" is saved as "Voice_1.mp3".
    File file = new File(dir, name.replace(' ', '_') + ".mp3");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // 4096 zero bytes; the content is not real audio.
      out.write(new byte[4096]);
    }
    // The time string ends with the id, so only ids 1 to 9 give a two-digit seconds field.
    RecordFileItem item = new RecordFileItem(id, name, "00:00:05", "13/12/2026, 10:00:0" + id, "", file.getPath(), hidden, false);
    // Blocks until the suspend insert returns, so the row exists when save returns.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> host.service(RecordAudioService.class).getInsertOrUpdateRecordUseCase().invoke(item, cont));
    return file;
  }

  /** name|notes|is_delete of every row of the current database, by id. */
  static List<String> rows(AppHost host) {
    List<String> out = new ArrayList<>();
    // Opened read-only and closed on every call, so the file is not held open while the app writes
    // to it.
    SQLiteDatabase db = SQLiteDatabase.openDatabase(host.app.getDatabasePath("currency-db").getPath(), null,
        SQLiteDatabase.OPEN_READONLY);
    // Ordered by _id so the result is stable. A null notes value would read as "null".
    try (Cursor c = db.rawQuery("SELECT name, notes, is_delete FROM RECORDFILES ORDER BY _id", null)) {
      while (c.moveToNext()) {
        out.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2));
      }
    } finally {
      db.close();
    }
    return out;
  }
}

package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import media.tun.recoderprivate.services.RecordAudioService;
import media.tun.recoderprivate.tile.RecordTileActivity;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.main.PermissionActivity;
import media.tun.recoderprivate.ui.splash.SplashActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import prefs.AppPreferenceManager;

/** Recording: record, pause/resume, save under a name, discard, quick start; the MP3 file and its row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordTest {
  private static final int RATE = 44100;
  /** Samples the fake microphone has delivered: a 440 Hz sine, at about ten times real time. */
  private final AtomicLong delivered = new AtomicLong();
  private AppHost host;
  private AppPreferenceManager prefs;

  @Before
  public void setUp() {
    host = new AppHost();
    prefs = new AppPreferenceManager(host.app);
    shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        // Each read continues the sine from the total delivered so far, so consecutive buffers
        // join without a phase jump.
        long n = delivered.get();
        for (int i = 0; i < size; i++) {
          data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (n + i) / RATE));
        }
        delivered.addAndGet(size);
        try {
          // Sleeping a tenth of the buffer's play time gives the ten-times speed. For example,
          // 4410 samples (0.1 s of audio) sleep 10 ms.
          Thread.sleep(size * 100L / RATE);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        return size;
      }
    });
  }

  @After
  public void tearDown() {
    RecordAudioService service = host.service(RecordAudioService.class);
    // Discards a recording a test left running, so it does not carry into the next test.
    if (RecordAudioService.getActive()) {
      service.discardRecording();
    }
    // The source provider is static. Clearing it keeps this fake microphone out of other test
    // classes.
    ShadowAudioRecord.clearSource();
  }

  @Test
  public void recordPauseResumeAndSaveUnderTypedName() throws Exception {
    MainActivity main = openMain();
    main.findViewById(R.id.fab_record).performClick();
    File mp3 = awaitRecordingFile(folder("Record Pro"));
    // With 2500 ms of metadata the saved row shows "00:00:02". Tests without metadata leave the
    // duration field empty.
    ShadowMediaMetadataRetriever.addMetadata(mp3.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2500");
    assertTrue(host.await(() -> "Voice 1".equals(text(main, R.id.tv_audio_name))));
    assertEquals(main.getString(R.string.recording_state), text(main, R.id.tv_status));

    // The timer label follows main looper time, not wall time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals("00:00:02", text(main, R.id.tv_timer));
    Notification notification = shadowOf(host.service(RecordAudioService.class)).getLastForegroundNotification();
    assertEquals(main.getString(R.string.recording_notification_title), shadowOf(notification).getContentTitle());

    main.findViewById(R.id.fab_record).performClick();
    assertEquals(main.getString(R.string.pause_state), text(main, R.id.tv_status));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("paused time stands still", "00:00:02", text(main, R.id.tv_timer));
    main.findViewById(R.id.fab_record).performClick();
    assertEquals(main.getString(R.string.recording_state), text(main, R.id.tv_status));
    // Waits for fresh samples after resuming, so the encoder has audio from after the pause.
    awaitMoreSamples();

    main.findViewById(R.id.fab_save).performClick();
    AlertDialog dialog = latestDialog();
    assertEquals("Voice 1", ((EditText) dialog.findViewById(R.id.et_audio_rename)).getText().toString());
    ((EditText) dialog.findViewById(R.id.et_audio_rename)).setText("Meeting");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    assertTrue(host.await(() -> rows().size() == 1));
    assertEquals(List.of("Meeting|" + mp3.getPath() + "|00:00:02"), rows());
    assertFalse(RecordAudioService.getActive());
    assertMp3FromDeliveredSamples(mp3);
    assertEquals(List.of("Meeting"), filesTab(main));
  }

  @Test
  public void permissionAskedWithTheDefaultCodeStartsRecordingOnceGranted() throws Exception {
    MainActivity main = openMain();
    PermissionActivity.requestRecordPermissionDefault(main, 0, 1, null);
    ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
    // Passes the grant back by hand in place of the system dialog's answer.
    main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    assertTrue("recording started", host.await(RecordAudioService::getActive));
  }

  @Test
  public void discardRemovesTheFileAndSavesNoRow() throws Exception {
    MainActivity main = openMain();
    main.findViewById(R.id.fab_record).performClick();
    File mp3 = awaitRecordingFile(folder("Record Pro"));
    awaitMoreSamples();

    main.findViewById(R.id.fab_discard).performClick();
    // In the discard dialog, the negative button is the one that confirms the discard.
    latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

    assertTrue(host.await(() -> !RecordAudioService.getActive()));
    assertFalse(mp3.exists());
    assertEquals(List.of(), rows());
    // Null means the status label is hidden (see text()).
    assertNull(text(main, R.id.tv_status));
    assertEquals(main.getString(R.string.rp_zero), text(main, R.id.tv_timer));
  }

  @Test
  public void quickStartFromTheTileRecordsAndCloses() throws Exception {
    Activity tile = host.launch(RecordTileActivity.class, new Intent(host.app, RecordTileActivity.class));
    // The tile activity finishes at once. The recording service only runs once the host delivers
    // the started services.
    assertTrue(tile.isFinishing());
    host.deliverServices();
    assertTrue(RecordAudioService.getActive());
    File mp3 = awaitRecordingFile(folder("Record Pro"));
    awaitMoreSamples();

    MainActivity main = openMain();
    assertTrue(host.await(() -> "Voice 1".equals(text(main, R.id.tv_audio_name))));
    main.findViewById(R.id.fab_save).performClick();
    latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    assertTrue(host.await(() -> rows().size() == 1));
    assertEquals(List.of("Voice 1|" + mp3.getPath() + "|"), rows());
    assertMp3FromDeliveredSamples(mp3);
    assertEquals(List.of("Voice 1"), filesTab(main));
  }

  /** With the manual name off, save stops at once under the next "Voice N"; N follows the saved rows. */
  @Test
  public void withoutNameDialogRecordingsGetNumberedDefaultNames() throws Exception {
    // "_d" set to false turns the name dialog off.
    prefs.putBoolean("_d", false);
    MainActivity main = openMain();
    for (int i = 1; i <= 2; i++) {
      main.findViewById(R.id.fab_record).performClick();
      int number = i;
      assertTrue(host.await(() -> ("Voice " + number).equals(text(main, R.id.tv_audio_name))));
      main.findViewById(R.id.fab_save).performClick();
      assertNull("no name dialog", ShadowDialog.getLatestDialog());
      // Saving switches to the files tab. selectTab(0) below goes back to the Record tab for the
      // next round.
      assertTrue("files tab after save", host.await(() -> main.findViewById(R.id.rvRecordFiles) != null));
      assertEquals(number, rows().size());
      main.selectTab(0);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(List.of("Voice 1", "Voice 2"), names());
  }

  /** The save button is disabled while the name is empty; "don't ask again" turns the manual name off. */
  @Test
  public void saveButtonNeedsANameAndDontAskAgainTurnsTheDialogOff() throws Exception {
    MainActivity main = openMain();
    main.findViewById(R.id.fab_record).performClick();
    assertTrue(host.await(() -> "Voice 1".equals(text(main, R.id.tv_audio_name))));
    main.findViewById(R.id.fab_save).performClick();
    AlertDialog dialog = latestDialog();
    EditText name = dialog.findViewById(R.id.et_audio_rename);
    View save = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    name.setText("");
    assertFalse(save.isEnabled());
    name.setText("Talk");
    assertTrue(save.isEnabled());
    ((CheckBox) dialog.findViewById(R.id.cb_not_show_again)).setChecked(true);
    save.performClick();

    assertTrue(host.await(() -> rows().size() == 1));
    assertEquals(List.of("Talk"), names());
    // The checked box stored "_d" as false.
    assertFalse(prefs.getBoolean("_d", true));
  }

  /** The toolbar's 15-minute recording timer ends the recording once 15 minutes are recorded (pauses not counted) and saves it. */
  @Test
  public void recordingTimerStopsAndSavesAtItsLimit() throws Exception {
    MainActivity main = openMain();
    shadowOf(main).clickMenuItem(R.id.action_timer);
    // List item 1 is the 15-minute choice.
    latestDialog().getListView().performItemClick(null, 1, 1);
    main.findViewById(R.id.fab_record).performClick();
    File mp3 = awaitRecordingFile(folder("Record Pro"));
    assertTrue(host.await(() -> "Voice 1".equals(text(main, R.id.tv_audio_name))));
    // 10 min recording, 10 min paused, then 5 min less 1 s gives 14:59 recorded. That is one
    // second short of the limit, so it is still recording.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
    main.findViewById(R.id.fab_record).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
    main.findViewById(R.id.fab_record).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).minusSeconds(1));
    assertEquals("00:14:59", text(main, R.id.tv_timer));
    assertTrue(RecordAudioService.getActive());
    main.selectTab(1);
    // Two more seconds cross 15:00 while the files tab is showing.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    assertTrue(host.await(() -> rows().size() == 1));
    assertFalse(RecordAudioService.getActive());
    assertEquals(List.of("Voice 1|" + mp3.getPath() + "|"), rows());
    assertEquals(List.of("Voice 1"), filesTab(main));
    main.selectTab(0);
    shadowOf(Looper.getMainLooper()).idle();
    android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    assertTrue("timer action back on the Record tab", menu.findItem(R.id.action_timer).isVisible());
  }

  /** Secret mode records into the hidden ".Record Pro" folder under a disguised notification; vibrate on start. */
  @Test
  public void secretModeHidesTheFolderAndVibrateBuzzesOnStart() throws Exception {
    prefs.putBoolean("SECRET_MODE", true);
    prefs.putBoolean("VIBRATE_RECORDING", true);
    MainActivity main = openMain();
    main.findViewById(R.id.fab_record).performClick();
    File mp3 = awaitRecordingFile(folder(".Record Pro"));
    // Vibrating on start lasts 100 ms.
    assertEquals(100L, shadowOf((android.os.Vibrator) host.app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).getMilliseconds());
    Notification notification = shadowOf(host.service(RecordAudioService.class)).getLastForegroundNotification();
    // In secret mode the notification title must differ from the normal recording title.
    assertFalse(main.getString(R.string.recording_notification_title).equals(shadowOf(notification).getContentTitle()));
    assertTrue(host.await(() -> "Voice 1".equals(text(main, R.id.tv_audio_name))));
    main.findViewById(R.id.fab_save).performClick();
    latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(host.await(() -> rows().size() == 1));
    assertEquals(List.of("Voice 1|" + mp3.getPath() + "|"), rows());
  }

  private MainActivity openMain() {
    host.launch(SplashActivity.class, new Intent(host.app, SplashActivity.class));
    Activity main = host.next();
    assertTrue("main screen expected, got " + main, main instanceof MainActivity);
    return (MainActivity) main;
  }

  private static File folder(String name) {
    return new File(Environment.getExternalStorageDirectory(), name);
  }

  private File awaitRecordingFile(File folder) {
    assertTrue("recording file in " + folder, host.await(() -> {
      File[] files = folder.listFiles();
      // Exactly one non-empty file means the encoder has started writing into the folder.
      return files != null && files.length == 1 && files[0].length() > 0;
    }));
    return folder.listFiles()[0];
  }

  /** Lets the recorder encode another second of samples. */
  private void awaitMoreSamples() {
    // RATE samples are one second of audio, about 100 ms of real time at the fake microphone's
    // speed.
    long until = delivered.get() + RATE;
    assertTrue(host.await(() -> delivered.get() > until));
  }

  private static String text(Activity activity, int id) {
    TextView view = activity.findViewById(id);
    // A hidden or absent view reads as null, so tests can assert that a label is not shown.
    return view == null || view.getVisibility() != View.VISIBLE ? null : view.getText().toString();
  }

  private AlertDialog latestDialog() {
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull("dialog expected", dialog);
    return (AlertDialog) dialog;
  }

  /** Rows of the app's database as "name|path|duration". */
  private List<String> rows() {
    List<String> out = new ArrayList<>();
    // There is no database file before the first save, so the result is then an empty list.
    File file = host.app.getDatabasePath("currency-db");
    if (!file.exists()) {
      return out;
    }
    try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT name, path, duration FROM RECORDFILES ORDER BY _id", null)) {
      while (c.moveToNext()) {
        // A null duration becomes an empty last field.
        out.add(c.getString(0) + "|" + c.getString(1) + "|" + (c.isNull(2) ? "" : c.getString(2)));
      }
    }
    return out;
  }

  private List<String> names() {
    List<String> out = new ArrayList<>();
    for (String row : rows()) {
      out.add(row.substring(0, row.indexOf('|')));
    }
    return out;
  }

  /** The record names the files tab lists (it is selected once a recording is saved). */
  private List<String> filesTab(MainActivity main) {
    assertTrue(host.await(() -> {
      RecyclerView list = main.findViewById(R.id.rvRecordFiles);
      // Both the adapter count and the laid-out children must match the database, since the list
      // fills asynchronously.
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows().size()
          && list.getChildCount() == rows().size();
    }));
    RecyclerView list = main.findViewById(R.id.rvRecordFiles);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_record_file_name)).getText().toString());
    }
    return out;
  }

  /**
   * The file is MPEG-1 Layer III at 44.1 kHz at the quality setting's bit rate (default index 3: 32 kbps),
   * and its length matches the samples the microphone delivered (within a few frames).
   */
  private void assertMp3FromDeliveredSamples(File mp3) throws Exception {
    byte[] bytes;
    try (FileInputStream in = new FileInputStream(mp3)) {
      bytes = in.readAllBytes();
    }
    assertEquals(0xFF, bytes[0] & 0xFF);
    // Masking with 0xFE ignores the lowest bit, the header's protection bit.
    assertEquals("sync, MPEG-1, Layer III", 0xFA, bytes[1] & 0xFE);
    assertEquals("32 kbps", 1, (bytes[2] >> 4) & 0xF);
    assertEquals("44.1 kHz", 0, (bytes[2] >> 2) & 0x3);
    // 32 kbps is 4000 bytes per second, so the expected size is delivered / RATE seconds × 4000.
    // For example, 441000 samples (10 s) give 40000 bytes.
    long expected = delivered.get() * 4000 / RATE;
    // At 44.1 kHz and 32 kbps a frame of 1152 samples takes 104 or 105 bytes, so the upper bound
    // allows up to four frames beyond the expected size.
    assertTrue("size " + bytes.length + " for " + expected + " expected", bytes.length >= expected && bytes.length < expected + 4 * 105);
  }
}

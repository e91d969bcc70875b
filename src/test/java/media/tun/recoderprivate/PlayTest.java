package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.play.PlayAudioActivity;
import media.tun.recoderprivate.ui.play.PlayAudioService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The player screen opened from the files tab, playing through PlayAudioService's media session:
 * play/pause, seek, speed, repeat; rename, notes, details, share, delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

  @Test
  public void playPauseAndSeek() throws Exception {
    AppHost host = new AppHost();
    recording(host, "Voice 1");
    PlayAudioActivity play = open(host);
    // Reads the service's media session directly, so the assertions see player state and not only
    // the screen.
    MediaControllerCompat controller = controller(host);

    play.findViewById(R.id.iv_audio_play).performClick();
    assertTrue(host.await(() -> state(controller) == PlaybackStateCompat.STATE_PLAYING));
    assertEquals("Voice 1", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
    Notification playing = shadowOf(host.service(PlayAudioService.class)).getLastForegroundNotification();
    assertEquals("skip buttons around pause", Arrays.asList("Previous", "Pause", "Next"),
        Arrays.stream(playing.actions).map(a -> a.title.toString()).collect(Collectors.toList()));
    // Runs the posted UI update so the play button shows the pause icon before it is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) play.findViewById(R.id.iv_audio_play)).getDrawable()).getCreatedFromResId());
    // 1.5 s into the 5 s file. The label shows whole seconds, so it reads "00:01".
    shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
    assertEquals("00:01", text(play, R.id.tv_playing_time));

    SeekBar bar = play.findViewById(R.id.sb_audio_record);
    // The bar's range is the 5000 ms duration from recording(), one step per millisecond.
    assertEquals(5000, bar.getMax());
    // 0.6 of the track is 3000 ms. The window up to 4000 allows for pixel rounding and for the 400
    // ms that play on after the seek.
    touch(bar, 0.6f);
    shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
    long position = controller.getPlaybackState().getPosition();
    assertTrue("position " + position, position >= 2800 && position < 4000);
    assertEquals("00:03", text(play, R.id.tv_playing_time));

    play.findViewById(R.id.iv_audio_play).performClick();
    assertTrue(host.await(() -> state(controller) == PlaybackStateCompat.STATE_PAUSED));
    long paused = controller.getPlaybackState().getPosition();
    // Idling a second while paused must not move the position.
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    assertEquals(paused, controller.getPlaybackState().getPosition());
    assertEquals(R.drawable.ic_play, shadowOf(((ImageView) play.findViewById(R.id.iv_audio_play)).getDrawable()).getCreatedFromResId());

    play.findViewById(R.id.iv_audio_play).performClick();
    assertTrue(host.await(() -> state(controller) == PlaybackStateCompat.STATE_PLAYING));
    // Resuming continues from the paused position, not from the start.
    assertEquals(paused, controller.getPlaybackState().getPosition());
  }

  @Test
  public void speedStepsByHalfAndWrapsAndRepeatPlaysOnPastTheEnd() throws Exception {
    AppHost host = new AppHost();
    recording(host, "Voice 1");
    PlayAudioActivity play = open(host);
    MediaControllerCompat controller = controller(host);
    play.findViewById(R.id.iv_audio_play).performClick();
    assertTrue(host.await(() -> state(controller) == PlaybackStateCompat.STATE_PLAYING));

    assertEquals("x1.0", text(play, R.id.tv_speed_player));
    // Each tap adds 0.5, and 2.0 wraps to 0.5. The session speed must match the label after every
    // tap.
    for (String speed : Arrays.asList("x1.5", "x2.0", "x0.5", "x1.0", "x1.5")) {
      play.findViewById(R.id.ll_speed_audio).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(speed, text(play, R.id.tv_speed_player));
      assertEquals(Float.parseFloat(speed.substring(1)), controller.getPlaybackState().getPlaybackSpeed(), 0f);
    }

    play.findViewById(R.id.tv_audio_repeat).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE, controller.getRepeatMode());
    // Eight seconds runs past the end of the 5 s file, so without repeat playback would not still
    // be playing.
    shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS);
    assertEquals(PlaybackStateCompat.STATE_PLAYING, state(controller));
    assertEquals("time after the repeat started over", "00:04", text(play, R.id.tv_playing_time));
    // A bar below its maximum shows that the position restarted instead of stopping at the end.
    assertTrue(((SeekBar) play.findViewById(R.id.sb_audio_record)).getProgress() < 5000);

    play.findViewById(R.id.tv_audio_repeat).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(PlaybackStateCompat.REPEAT_MODE_NONE, controller.getRepeatMode());
  }

  @Test
  public void playbackEndsPausedAtTheStart() throws Exception {
    AppHost host = new AppHost();
    recording(host, "Voice 1");
    PlayAudioActivity play = open(host);
    MediaControllerCompat controller = controller(host);
    play.findViewById(R.id.iv_audio_play).performClick();
    assertTrue(host.await(() -> state(controller) == PlaybackStateCompat.STATE_PLAYING));
    // Six seconds outlasts the 5 s file. At the end the player pauses and rewinds to 0.
    shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
    assertEquals(PlaybackStateCompat.STATE_PAUSED, state(controller));
    assertEquals(0, controller.getPlaybackState().getPosition());
  }

  @Test
  public void renameAndNotesAreSavedAndShownInDetails() throws Exception {
    AppHost host = new AppHost();
    recording(host, "Voice 1");
    PlayAudioActivity play = open(host);
    play.findViewById(R.id.iv_audio_rename).performClick();
    AlertDialog rename = dialog(play);
    EditText name = rename.findViewById(R.id.et_audio_rename);
    assertEquals("Voice 1", name.getText().toString());
    name.setText("Interview");
    rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The rename reaches the database asynchronously, hence the wait. The notes field, in the
    // middle, is still empty.
    assertTrue(host.await(() -> FilesTest.rows(host).equals(Arrays.asList("Interview||0"))));
    assertEquals("Interview", ((Toolbar) play.findViewById(R.id.action_bar)).getTitle().toString());

    play.findViewById(R.id.iv_notes_audio).performClick();
    // The notes dialog reuses the rename layout's text field.
    AlertDialog notes = dialog(play);
    ((EditText) notes.findViewById(R.id.et_audio_rename)).setText("Kitchen");
    notes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(host.await(() -> FilesTest.rows(host).equals(Arrays.asList("Interview|Kitchen|0"))));

    play.findViewById(R.id.iv_audio_info).performClick();
    List<String> details = AppHost.texts(dialog(play).getWindow().getDecorView());
    // "00:00:05" comes from the 5000 ms duration given in recording().
    assertTrue(details.toString(), details.containsAll(Arrays.asList("Details", "Interview", "4 KB", "00:00:05", "Kitchen")));
  }

  @Test
  public void shareSendsTheFileThroughTheFileProvider() throws Exception {
    AppHost host = new AppHost();
    File file = recording(host, "Voice 1");
    PlayAudioActivity play = open(host);
    play.findViewById(R.id.iv_share_audio).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent chooser = shadowOf(host.app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("audio/*", send.getType());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The stream is a content URI of the app's file provider. Querying it must report the recorded
    // file's name and size.
    assertEquals("media.tun.recoderprivate.fileprovider", uri.getAuthority());
    try (Cursor shared = host.app.getContentResolver().query(uri, null, null, null, null)) {
      assertTrue(shared.moveToFirst());
      assertEquals(file.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
      assertEquals(file.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
    }
  }

  @Test
  public void deleteRemovesRecordAndFileAndClosesTheScreen() throws Exception {
    AppHost host = new AppHost();
    File file = recording(host, "Voice 1");
    PlayAudioActivity play = open(host);
    play.findViewById(R.id.iv_delete_audio).performClick();
    AlertDialog confirm = dialog(play);
    assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("Are you sure you want to delete this recording?"));
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling lets the confirmed delete finish the screen. The row and the file are removed
    // asynchronously, hence the wait below.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(play.isFinishing());
    assertTrue(host.await(() -> FilesTest.rows(host).isEmpty() && !file.exists()));
  }

  @Test
  public void missingFileClosesTheScreenWithItsToast() throws Exception {
    AppHost host = new AppHost();
    File file = recording(host, "Voice 1");
    // Deleting the file before opening leaves a row whose file is gone.
    assertTrue(file.delete());
    PlayAudioActivity play = open(host);
    assertTrue(play.isFinishing());
    assertEquals("The file does not exist", ShadowToast.getTextOfLatestToast());
  }

  /** A 5 s recording: a file on disk, its row, and its media info for ShadowMediaPlayer. */
  private static File recording(AppHost host, String name) throws Exception {
    // MediaInfo(5000, 0) gives ShadowMediaPlayer a 5000 ms duration and no preparation delay. It
    // is keyed by the file's URI, which the player must use as its data source.
    File file = FilesTest.save(host, 1, name, false);
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host.app, Uri.fromFile(file)),
        new ShadowMediaPlayer.MediaInfo(5000, 0));
    return file;
  }

  /** Opens the player as the user does: files tab, tap on the first row. */
  private static PlayAudioActivity open(AppHost host) {
    // Granted so the files tab can list the recording.
    shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    MainActivity main = host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
    TabLayout tabs = main.findViewById(R.id.tab_layout);
    // Tab index 1 is the files tab.
    tabs.getTabAt(1).view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = main.findViewById(R.id.rvRecordFiles);
    assertTrue(host.await(() -> list.getChildCount() > 0));
    list.getChildAt(0).performClick();
    return (PlayAudioActivity) host.next();
  }

  private static MediaControllerCompat controller(AppHost host) {
    return new MediaControllerCompat(host.app, host.service(PlayAudioService.class).getSessionToken());
  }

  private static int state(MediaControllerCompat controller) {
    return controller.getPlaybackState().getState();
  }

  private static AlertDialog dialog(Activity activity) {
    // Idles first so that a dialog posted by the click is showing before it is fetched.
    shadowOf(Looper.getMainLooper()).idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** A tap on the seek bar at the given fraction of its track. */
  private static void touch(SeekBar bar, float fraction) {
    // Measured inside the padding: on a track of width W, 0.6 lands at paddingLeft + 0.6 × W.
    float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
    float y = bar.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    // A down and an up at the same spot make a tap, which moves the bar to that point.
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
  }
}

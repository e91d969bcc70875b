package media.tun.recoderprivate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.util.TimeFormat;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.material.navigation.NavigationView;
import driveserver.DriveReplacementServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import media.tun.recoderprivate.services.RecordAudioService;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.sync.DriveSyncRepository;
import media.tun.recoderprivate.ui.sync.GoogleSignInHelper;
import media.tun.recoderprivate.ui.sync.RecordAdapter;
import media.tun.recoderprivate.ui.sync.SyncActivity;
import media.tun.recoderprivate.ui.sync.SyncViewModel;
import model.RecordFileItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import prefs.AppPreferenceManager;
import resource.Resource;

/** Google Drive sync: sign in, the sync screen's list, upload by tap (SyncWorker), Drive info, open folder, log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyncTest {
  private static final String EMAIL = "someone@example.com";

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private AppHost host;
  private DriveReplacementServer drive;
  private AppPreferenceManager prefs;
  private final List<Intent> startedServices = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    host = new AppHost();
    prefs = new AppPreferenceManager(host.app);
    drive = new DriveReplacementServer(tmp.newFolder("drive"));
    prefs.putString("DRIVE_ROOT_URL", drive.start());
    // As on a device: each run's process starts its own WorkManager from the app's Configuration.Provider,
    // on a connected, validated network.
    Configuration config = ((Configuration.Provider) host.app).getWorkManagerConfiguration();
    // setDelegate replaces the WorkManager singleton, so the work runs against this test's
    // application and not a previous test's.
    WorkManagerImpl.setDelegate(new WorkManagerImpl(host.app, config,
        new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    ConnectivityManager cm = host.app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    // The network reports validated internet over Wi-Fi, so connectivity checks see the device as
    // online.
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    // Sign-in's Storage is a static singleton that outlives a test's application: start signed out.
    Storage.getInstance(host.app).clear();
  }

  @After
  public void tearDown() {
    // This stops whichever server is current, including the one driveInfoShowsALimitAsASize puts
    // in place of setUp's.
    drive.stop();
  }

  // --- user flows ---

  @Test
  public void signedOutDrawerSignsInThenOpensSyncScreen() {
    MainActivity main = host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
    ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sync, 0);
    AlertDialog dialog = latestDialog();
    assertEquals(main.getString(R.string.sync_google_drive_msg),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    // Robolectric only records the started sign-in activity; the test builds it and feeds its
    // result back to main by hand.
    Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
    Activity signIn = signInScreen(request, EMAIL);
    assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
    shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());

    assertTrue(GoogleSignInHelper.INSTANCE.isSignedIn(host.app));
    assertTrue(host.next() instanceof SyncActivity);
  }

  @Test
  public void signedInDrawerOpensSyncScreen() {
    signIn();
    MainActivity main = host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
    ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sync, 0);
    assertTrue(host.next() instanceof SyncActivity);
  }

  @Test
  public void tappingTwoRecordsUploadsThemIntoTheFolderAndShowsThemSynced() throws Exception {
    signIn();
    // The two contents differ in length, so swapping the uploads fails the byte comparison.
    byte[] first = "ID3 first recording".getBytes(StandardCharsets.UTF_8);
    byte[] second = "ID3 second, longer recording".getBytes(StandardCharsets.UTF_8);
    insert("Voice 1", recording("voice1.mp3", first), false);
    insert("Voice 2", recording("voice2.mp3", second), false);
    SyncActivity sync = openSyncScreen();
    RecyclerView list = sync.findViewById(R.id.record_files_view);
    // The list fills asynchronously, so the test polls instead of idling once.
    assertTrue(await(() -> rows(list) == 2));
    assertEquals(R.drawable.ic_cloud_upload, cloudIcon(list, 0));

    tap(list, 0);
    assertTrue("first row synced", await(() -> synced(list, 0) && cloudIcon(list, 0) == R.drawable.ic_cloud_done));
    tap(list, 1);
    assertTrue("second row synced", await(() -> synced(list, 1) && cloudIcon(list, 1) == R.drawable.ic_cloud_done));

    // The server keeps each file as <id>.json metadata plus <id>.data content under the user's
    // directory.
    File user = drive.userDir(EMAIL);
    // "sdfi" is read only after both uploads finish, and the folder it names must exist on the
    // server by then.
    String folder = prefs.getString("sdfi", "");
    assertTrue(json(user, folder).contains("\"name\":\"Recorder Pro\""));
    for (String[] upload : new String[][] {{"Voice 1", new String(first, StandardCharsets.UTF_8)},
        {"Voice 2", new String(second, StandardCharsets.UTF_8)}}) {
      File data = dataNamed(user, upload[0]);
      assertNotNull(upload[0] + " on Drive", data);
      assertArrayEquals(upload[1].getBytes(StandardCharsets.UTF_8), Files.readAllBytes(data.toPath()));
      // The file's metadata must contain the folder id, which shows the upload landed in that
      // folder.
      assertTrue(json(user, data.getName().replace(".data", "")).contains(folder));
    }
    List<String> titles = new ArrayList<>();
    for (Intent service : startedServices) {
      // await() collected every started service, and the upload's notification travels in their
      // KEY_NOTIFICATION extra.
      Notification notification = service.getParcelableExtra("KEY_NOTIFICATION");
      if (notification != null) {
        titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
      }
    }
    assertTrue(titles.toString(), titles.contains(sync.getString(R.string.sync_notification_title, "Voice 1")));
  }

  @Test
  public void syncScreenShowsDriveInfo() throws Exception {
    signIn();
    SyncActivity sync = openSyncScreen();
    TextView info = sync.findViewById(R.id.info_text);
    assertTrue(await(() -> info.getVisibility() == View.VISIBLE));
    // A server built without a limit shows the unlimited string and 0 bytes used.
    assertEquals(sync.getString(R.string.drive_info, EMAIL, sync.getString(R.string.unlimited), TimeFormat.formatSize(0)),
        info.getText().toString());
  }

  @Test
  public void openFolderButtonOpensTheDriveFolderOnceARecordIsSynced() throws Exception {
    signIn();
    // The record is inserted as already synced, so the open-folder button shows without any
    // upload.
    insert("Voice 1", recording("voice1.mp3", new byte[] {1, 2, 3}), true);
    SyncActivity sync = openSyncScreen();
    View fab = sync.findViewById(R.id.fab_open_drive);
    assertTrue(await(() -> fab.getVisibility() == View.VISIBLE));
    String folder = prefs.getString("sdfi", "");
    assertTrue(json(drive.userDir(EMAIL), folder).contains(DriveReplacementServer.FOLDER_MIME));

    fab.performClick();
    Intent view = shadowOf(sync).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    // The URL is built from the stored folder id.
    assertEquals("https://drive.google.com/drive/u/2/folders/" + folder, view.getDataString());
  }

  @Test
  public void logOutSignsOutClearsFolderAndClosesScreen() {
    signIn();
    prefs.putString("sdfi", "folder-of-this-account");
    SyncActivity sync = openSyncScreen();
    ((Toolbar) sync.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_logout, 0);
    AlertDialog dialog = latestDialog();
    assertEquals(sync.getString(R.string.logout_msg),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    Fragment screen = sync.getSupportFragmentManager().findFragmentById(android.R.id.content);
    // This is a one-element array so the lambda can write to it. It records whether the screen was
    // already finishing when logout reached Loading.
    boolean[] finishingWhileLoading = new boolean[1];
    new ViewModelProvider(screen).get(SyncViewModel.class).getLogOutResult().observeForever(state -> {
      if (state instanceof Resource.Loading) {
        finishingWhileLoading[0] = sync.isFinishing();
      }
    });
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    assertTrue(await(sync::isFinishing));
    assertFalse("open while logging out", finishingWhileLoading[0]);
    assertFalse(GoogleSignInHelper.INSTANCE.isSignedIn(host.app));
    // Default "x" shows "sdfi" was written as an empty string, not just left unset.
    assertEquals("", prefs.getString("sdfi", "x"));
  }

  // --- rules the flows rest on ---

  @Test
  public void afterSignOutTheNextAccountUploadsIntoItsOwnFolder() throws Exception {
    signIn();
    DriveSyncRepository repository = new DriveSyncRepository(prefs, host.app);
    repository.uploadFile(recording("voice1.mp3", new byte[] {1}).getPath(), "Voice 1");
    // signOut is a suspend function, so runBlocking calls it from Java with an explicit
    // continuation.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.signOut(continuation));
    signIn("other@example.com");
    repository.uploadFile(recording("voice2.mp3", new byte[] {2}).getPath(), "Voice 2");
    assertNotNull(dataNamed(drive.userDir("other@example.com"), "Voice 2"));
    // A folder id carried over from the first account would put Voice 2 in that account's
    // directory.
    assertNull(dataNamed(drive.userDir(EMAIL), "Voice 2"));
  }

  @Test
  public void driveInfoShowsALimitAsASize() throws Exception {
    drive.stop();
    // A limit of 15,000,000,000 bytes is shown through formatSize instead of the unlimited string.
    drive = new DriveReplacementServer(tmp.newFolder("quota"), 15_000_000_000L);
    prefs.putString("DRIVE_ROOT_URL", drive.start());
    signIn();
    SyncActivity sync = openSyncScreen();
    TextView info = sync.findViewById(R.id.info_text);
    assertTrue(await(() -> info.getVisibility() == View.VISIBLE));
    assertEquals(sync.getString(R.string.drive_info, EMAIL, TimeFormat.formatSize(15_000_000_000L), TimeFormat.formatSize(0)),
        info.getText().toString());
  }

  @Test
  public void signedOutWorkerSucceedsWithoutUploading() throws Exception {
    File file = recording("voice1.mp3", new byte[] {1, 2, 3});
    insert("Voice 1", file, false);
    SyncActivity sync = openSyncScreen();
    RecyclerView list = sync.findViewById(R.id.record_files_view);
    assertTrue(await(() -> rows(list) == 1));
    tap(list, 0);

    assertEquals(WorkInfo.State.SUCCEEDED, finishedWork(file));
    idle();
    assertFalse(synced(list, 0));
    // The user directory may not exist at all; only a non-empty one fails the test.
    assertFalse(drive.userDir(EMAIL).exists() && drive.userDir(EMAIL).list().length > 0);
  }

  @Test
  public void failedUploadLeavesTheRowUnsynced() throws Exception {
    signIn();
    prefs.putString("sdfi", "folder-deleted-on-drive");
    File file = recording("voice1.mp3", new byte[] {1, 2, 3});
    insert("Voice 1", file, false);
    SyncActivity sync = openSyncScreen();
    RecyclerView list = sync.findViewById(R.id.record_files_view);
    assertTrue(await(() -> rows(list) == 1));
    tap(list, 0);

    // finishedWork waits only for a finished state, so work that was retried would time out there
    // rather than report FAILED.
    assertEquals(WorkInfo.State.FAILED, finishedWork(file));
    assertNull(dataNamed(drive.userDir(EMAIL), "Voice 1"));
    idle();
    assertFalse(synced(list, 0));
    assertEquals(R.drawable.ic_cloud_upload, cloudIcon(list, 0));
  }

  // --- helpers ---

  /** Signs in through the app's sign-in helper and the stand-in account screen. */
  private void signIn() {
    signIn(EMAIL);
  }

  private void signIn(String email) {
    // The plain activity only serves as the caller. Its result is never read; sign-in is done once
    // the sign-in screen finishes.
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    GoogleSignInHelper.INSTANCE.startSignIn(caller, 1);
    signInScreen(shadowOf(caller).getNextStartedActivityForResult().intent, email);
  }

  /** Types the email into the stand-in sign-in screen and clicks "Sign in". */
  private Activity signInScreen(Intent intent, String email) {
    Activity screen = Robolectric.buildActivity(
        com.google.android.gms.auth.api.signin.SignInActivity.class, intent).setup().get();
    View root = screen.getWindow().getDecorView();
    ((EditText) find(root, EditText.class, null)).setText(email);
    find(root, Button.class, "Sign in").performClick();
    idle();
    assertTrue(screen.isFinishing());
    return screen;
  }

  private static View find(View view, Class<?> type, String text) {
    // A null text matches any view of the type, and the first match in depth-first order wins. A
    // given text assumes the type is a TextView.
    if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private SyncActivity openSyncScreen() {
    return host.launch(SyncActivity.class, new Intent(host.app, SyncActivity.class));
  }

  private File recording(String name, byte[] content) throws Exception {
    File file = new File(host.app.getFilesDir(), name);
    Files.write(file.toPath(), content);
    return file;
  }

  /** Adds a row through the app's own use case, as a saved recording does. */
  private void insert(String name, File file, boolean synced) throws Exception {
    RecordFileItem item = new RecordFileItem(0L, name, "00:00:01", "13/12/2026, 05:00:00", "",
        file.getPath(), false, synced);
    // runBlocking makes the row exist before the sync screen opens.
    Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
        host.service(RecordAudioService.class).getInsertOrUpdateRecordUseCase().invoke(item, continuation));
    assertTrue(String.valueOf(result), result instanceof Resource.Success);
  }

  private static int rows(RecyclerView list) {
    return list.getAdapter().getItemCount();
  }

  private static boolean synced(RecyclerView list, int position) {
    return ((RecordAdapter) list.getAdapter()).getCurrentList().get(position).isSynced();
  }

  private static int cloudIcon(RecyclerView list, int position) {
    layout(list);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    // An unbound row gives 0, so polling on the icon keeps waiting instead of throwing.
    return holder == null ? 0
        : shadowOf(((ImageView) holder.itemView.findViewById(R.id.iv_sync)).getDrawable()).getCreatedFromResId();
  }

  private static void tap(RecyclerView list, int position) {
    layout(list);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    idle();
  }

  private static void layout(RecyclerView list) {
    idle();
    // A fixed 1080 by 1920 measure and layout gives the visible rows their view holders.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
  }

  private WorkInfo.State finishedWork(File file) throws Exception {
    WorkManager work = WorkManager.getInstance(host.app);
    WorkInfo.State[] state = new WorkInfo.State[1];
    assertTrue(await(() -> {
      try {
        // Unique work is named by the file path, so one recording maps to one entry. The list is
        // empty until the work is enqueued.
        List<WorkInfo> infos = work.getWorkInfosForUniqueWork(file.getPath()).get();
        state[0] = infos.isEmpty() ? null : infos.get(0).getState();
      } catch (Exception e) {
        // BooleanSupplier cannot throw checked exceptions, so the future's exceptions are rethrown
        // as an AssertionError.
        throw new AssertionError(e);
      }
      return state[0] != null && state[0].isFinished();
    }));
    return state[0];
  }

  private static String json(File user, String id) throws Exception {
    return new String(Files.readAllBytes(new File(user, id + ".json").toPath()), StandardCharsets.UTF_8);
  }

  private static File dataNamed(File user, String name) throws Exception {
    // listFiles returns null when the directory doesn't exist, and that is treated as no files.
    File[] metas = user.listFiles((dir, n) -> n.endsWith(".json"));
    for (File meta : metas == null ? new File[0] : metas) {
      String json = new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8);
      // This matches the exact "name":"…" text, so a name with escaped JSON characters would not
      // be found.
      if (json.contains("\"name\":\"" + name + "\"")) {
        return new File(user, meta.getName().replace(".json", ".data"));
      }
    }
    return null;
  }

  private static AlertDialog latestDialog() {
    idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (10 s at most), keeping the intents of started services. */
  private boolean await(BooleanSupplier condition) {
    // The 10 s is wall-clock time. Work and server threads run in real time, so each round idles
    // the looper, then sleeps 20 ms.
    long end = System.currentTimeMillis() + 10_000;
    do {
      Intent started;
      // getNextStartedService consumes each intent, so they are drained every round to keep every
      // notification.
      while ((started = shadowOf(host.app).getNextStartedService()) != null) {
        startedServices.add(started);
      }
      idle();
      if (condition.getAsBoolean()) {
        return true;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // The interrupt status is restored and polling goes on until the deadline.
        Thread.currentThread().interrupt();
      }
    } while (System.currentTimeMillis() < end);
    return false;
  }
}

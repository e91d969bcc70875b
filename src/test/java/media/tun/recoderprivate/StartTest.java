package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import driveserver.DriveReplacementServer;
import java.io.File;
import media.tun.recoderprivate.ui.lock.PinLockActivity;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import prefs.AppPreferenceManager;
import media.tun.recoderprivate.ui.main.record.RecordFragment;

/** Start: the launcher's splash waits for the licence answer, then the main screen (or the PIN screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

  @Test
  public void splashOpensMainScreenWithBothTabs() throws Exception {
    AppHost host = new AppHost();
    DriveReplacementServer drive = new DriveReplacementServer(new File("target/drive"));
    // The Drive URL is stored before launch so the app's first Drive request already goes to the
    // local server.
    new AppPreferenceManager(host.app).putString("DRIVE_ROOT_URL", drive.start());
    System.out.println("Drive replacement: " + drive.getRootUrl());
    try {
    SplashActivity splash = host.launch(SplashActivity.class, new Intent(host.app, SplashActivity.class));
    Activity main = host.next();
    assertTrue("main screen expected, got " + main, main instanceof MainActivity);
    assertTrue("splash finished, so back leaves the app", splash.isFinishing());
    TabLayout tabs = main.findViewById(R.id.tab_layout);
    // The main screen has two tabs, with the record tab shown first.
    assertEquals(2, tabs.getTabCount());
    Fragment shown = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment);
    assertTrue("record tab expected, got " + shown, shown instanceof RecordFragment);

    File png = AppHost.screenshot(main, "main");
    System.out.println("Screen: " + main.getClass().getSimpleName() + " " + AppHost.texts(main.getWindow().getDecorView()));
    System.out.println("Screenshot: " + png.getAbsolutePath());
    } finally {
      // The server is stopped in finally so it shuts down even when an assertion fails.
      drive.stop();
    }
  }

  @Test
  public void storedPinOpensThePinScreenFirst() {
    AppHost host = new AppHost();
    // With a stored PIN, the splash opens the PIN screen in UNLOCK_MODE instead of the main
    // screen.
    new AppPreferenceManager(host.app).putString("PREF_PIN_LOCK", "1234");
    host.launch(SplashActivity.class, new Intent(host.app, SplashActivity.class));
    Activity next = host.next();
    assertTrue("PIN screen expected, got " + next, next instanceof PinLockActivity);
    assertEquals("UNLOCK_MODE", next.getIntent().getAction());
  }
}

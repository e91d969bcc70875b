package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import media.tun.recoderprivate.ui.lock.PinLockActivity;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.splash.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import prefs.AppPreferenceManager;

/** The PIN lock on the PIN pad: set + confirm, unlock at start, disable (the settings row is in SettingsTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinLockTest {
  private AppHost host;
  private AppPreferenceManager prefs;

  @Before
  public void start() {
    host = new AppHost();
    prefs = new AppPreferenceManager(host.app);
  }

  /**
   * Opens the PIN pad directly in the given mode; the action string chooses between set, unlock
   * and disable.
   */
  private PinLockActivity open(String action) {
    return host.launch(PinLockActivity.class, new Intent(host.app, PinLockActivity.class).setAction(action));
  }

  private static String label(Activity pinPad) {
    return ((TextView) pinPad.findViewById(R.id.profile_name)).getText().toString();
  }

  /**
   * A shake shows up as an animation still attached to the dots row. No animation means the entry
   * was accepted.
   */
  private static boolean shaken(Activity pinPad) {
    return pinPad.findViewById(R.id.indicator_dots).getAnimation() != null;
  }

  @Test
  public void setThenConfirmStoresThePinAndRestartsTheApp() {
    PinLockActivity pinPad = open("SET_PASS_LOCK");
    assertEquals("Enter a new PIN", label(pinPad));
    SettingsTest.type(pinPad, "2580");
    assertEquals("Confirm your PIN", label(pinPad));
    // After the first entry nothing is stored yet. The PIN is written only once the confirmation
    // matches.
    assertEquals("", prefs.getString("PREF_PIN_LOCK", ""));
    SettingsTest.type(pinPad, "2580");
    assertEquals("2580", prefs.getString("PREF_PIN_LOCK", ""));
    // Setting a PIN restarts the app through the splash screen.
    Intent restart = shadowOf(host.app).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    assertFalse(shaken(pinPad));
  }

  @Test
  public void mismatchedConfirmationShakesAndStartsOver() {
    PinLockActivity pinPad = open("SET_PASS_LOCK");
    SettingsTest.type(pinPad, "2580");
    SettingsTest.type(pinPad, "2581");
    assertTrue(shaken(pinPad));
    // A mismatch goes back to the first step, so the next two entries form a new set-and-confirm
    // pair.
    assertEquals("Enter a new PIN", label(pinPad));
    assertEquals("", prefs.getString("PREF_PIN_LOCK", ""));
    assertNull(shadowOf(host.app).getNextStartedActivity());

    SettingsTest.type(pinPad, "1111");
    assertEquals("Confirm your PIN", label(pinPad));
    SettingsTest.type(pinPad, "1111");
    assertEquals("1111", prefs.getString("PREF_PIN_LOCK", ""));
  }

  @Test
  public void unlockAtStartOpensTheMainScreen() {
    prefs.putString("PREF_PIN_LOCK", "2580");
    // With a PIN stored, start-up goes from the splash screen to the PIN pad, then to the main
    // screen.
    host.launch(SplashActivity.class, new Intent(host.app, SplashActivity.class));
    Activity pinPad = host.next();
    assertTrue("PIN screen expected, got " + pinPad, pinPad instanceof PinLockActivity);
    assertEquals("Enter your PIN", label(pinPad));
    SettingsTest.type(pinPad, "2580");
    Activity main = host.next();
    assertTrue("main screen expected, got " + main, main instanceof MainActivity);
  }

  @Test
  public void wrongPinShakesAndKeepsTheLock() {
    prefs.putString("PREF_PIN_LOCK", "2580");
    PinLockActivity unlock = open("UNLOCK_MODE");
    SettingsTest.type(unlock, "1234");
    assertTrue(shaken(unlock));
    assertNull(shadowOf(host.app).getNextStartedActivity());

    // Disable mode also checks the stored PIN. A wrong one shakes, keeps the screen open and
    // leaves the PIN in place.
    PinLockActivity disable = open("DISABLE_PASS_LOCK");
    SettingsTest.type(disable, "1234");
    assertTrue(shaken(disable));
    assertFalse(disable.isFinishing());
    assertEquals("2580", prefs.getString("PREF_PIN_LOCK", ""));
  }
}

package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.notification.NotificationSettingFragment;
import com.google.android.material.navigation.NavigationView;
import dialog.OptionDialog;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import media.tun.recoderprivate.ui.lock.PinLockActivity;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.settings.SettingActivity;
import media.tun.recoderprivate.ui.splash.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import prefs.AppPreferenceManager;

/** Settings: SettingActivity opened from the main screen's drawer, each row clicked as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
  private AppHost host;
  private AppPreferenceManager prefs;
  private MainActivity main;
  private SettingActivity settings;

  @Before
  public void launchTheMainScreen() {
    // A fresh AppHost per test gives each test its own application, and prefs is built on that
    // same app, so the test reads the values the app wrote.
    host = new AppHost();
    prefs = new AppPreferenceManager(host.app);
    main = host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
  }

  /** Opens SettingActivity the way the main screen's drawer does. */
  private void openSettings() {
    NavigationView drawer = main.findViewById(R.id.nav_view);
    // performIdentifierAction returns true only when the drawer item was handled; the cast below
    // relies on that item having started SettingActivity.
    assertTrue(drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0));
    settings = (SettingActivity) host.next();
  }

  @Test
  public void audioSourceSheetStoresTheChosenSourceId() {
    openSettings();
    assertEquals("Microphone", summary(0));
    clickRow(0);
    OptionDialog sheet = sheet();
    // The sheet lists the options in this order, with Cancel last, and pick() indexes into it:
    // position 2 is Camcorder.
    assertEquals(List.of("Default", "Microphone", "Camcorder", "Voice recognition", "Voice performance", "Cancel"),
        AppHost.texts(sheet.getWindow().getDecorView()));
    pick(sheet, 2);
    // The sheet stores the MediaRecorder source constant, not the sheet position 2.
    assertEquals(MediaRecorder.AudioSource.CAMCORDER, prefs.getInt("AUDIO_SOURCE", -1));
    assertEquals("Camcorder", summary(0));
    assertFalse(sheet.isShowing());
  }

  @Test
  public void qualitySheetStoresTheIndexAndTheRowShowsIt() {
    openSettings();
    assertEquals("Very low (32 kbps)", summary(1));
    clickRow(1);
    // Quality is stored as the sheet index. Position 0 stores 0 and shows High (320 kbps); before
    // any choice the row shows Very low (32 kbps).
    pick(sheet(), 0);
    assertEquals(0, prefs.getInt("AUDIO_QUALITY", -1));
    assertEquals("High (320 kbps)", summary(1));
  }

  @Test
  public void switchRowsToggleTheirSettings() throws Exception {
    openSettings();
    clickRow(2);
    assertTrue(prefs.getBoolean("VIBRATE_RECORDING", false));
    assertTrue(switchOf(2).isChecked());
    clickRow(2);
    // The default is the opposite of the expected value, so the assert also fails when the key was
    // never written.
    assertFalse(prefs.getBoolean("VIBRATE_RECORDING", true));
    assertFalse(switchOf(2).isChecked());
    // Row 3 turns secret mode on. Row 4's notification screen needs it.
    clickRow(3);
    assertTrue(prefs.getBoolean("SECRET_MODE", false));
    assertTrue(switchOf(3).isChecked());
    // Row 8 starts checked, so its click writes false to "_d".
    assertTrue(switchOf(8).isChecked());
    clickRow(8);
    assertFalse(prefs.getBoolean("_d", true));
    assertFalse(switchOf(8).isChecked());
    // Row 7 changes the night mode, which recreates every activity AppCompat still tracks, so
    // those of earlier tests are dropped first.
    forgetEarlierTestsActivities();
    try {
      clickRow(7);
      assertTrue(prefs.getBoolean("_c", false));
      assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    } finally {
      // the night mode is process-wide: back to day before the next test's app starts
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
      idle();
    }
  }

  @Test
  public void customNotificationScreenStoresTheChoiceAndTheRowShowsItOnReturn() throws Exception {
    openSettings();
    // Secret mode must be on before row 4 opens its screen; otherwise only a toast shows.
    clickRow(3);
    clickRow(4);
    // The notification screen is a fragment added over the content view, not a new activity.
    Fragment screen = settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    assertTrue("notification screen, got " + screen, screen instanceof NotificationSettingFragment);
    View root = screen.requireView();
    assertTrue(((RadioButton) root.findViewById(R.id.play_store_radio)).isChecked());
    assertBelowTheCardsIsPlain(root);

    assertTrue(root.findViewById(R.id.messenger_container).performClick());
    assertEquals(2, prefs.getInt("_a", -1));
    assertTrue(((RadioButton) root.findViewById(R.id.messenger_radio)).isChecked());
    assertFalse(((RadioButton) root.findViewById(R.id.play_store_radio)).isChecked());

    // find() returns the first ImageButton in depth-first order, taken here as the toolbar's
    // navigation button.
    assertTrue(find(root.findViewById(R.id.toolbar), ImageButton.class).performClick());
    idle();
    assertFalse(screen.isAdded());
    // After back, the fragment is gone and the row's summary shows the stored choice.
    assertEquals("Messenger", summary(4));
  }

  @Test
  public void customNotificationAsksForSecretModeFirst() {
    openSettings();
    clickRow(4);
    assertEquals("Enable secret mode first", ShadowToast.getTextOfLatestToast());
    assertFalse(settings.getSupportFragmentManager().findFragmentById(android.R.id.content)
        instanceof NotificationSettingFragment);
  }

  @Test
  public void languageChoiceRelaunchesTheSplashInThatLanguage() {
    // The default Locale is process-wide, so it is restored in finally to keep later tests out of
    // Spanish.
    Locale before = Locale.getDefault();
    try {
      openSettings();
      clickRow(5);
      // Position 2 of the language sheet is Español, and the index is what gets stored.
      pick(sheet(), 2);
      assertEquals(2, prefs.getInt("LANGUAGES", -1));
      assertEquals("Español", summary(5));
      Intent relaunch = shadowOf(host.app).peekNextStartedActivity();
      assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
      // Clearing the task means no settings or main screen stays beneath the relaunched splash.
      assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags());
      Activity splash = host.next();
      assertEquals("es", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    } finally {
      Locale.setDefault(before);
    }
  }

  @Test
  public void pinLockRowSetsTheLockThenDisablesItAndTheRowFollows() {
    openSettings();
    assertFalse(switchOf(6).isChecked());
    // Robolectric records the started PIN activity but does not launch it, so the test launches it
    // with the same intent.
    clickRow(6);
    Intent set = shadowOf(host.app).getNextStartedActivity();
    assertEquals("SET_PASS_LOCK", set.getAction());
    Activity pinPad = host.launch(PinLockActivity.class, set);
    // Setting a PIN takes it twice, entry then confirmation: 8 digits typed store "1234".
    type(pinPad, "12341234");
    assertEquals("1234", prefs.getString("PREF_PIN_LOCK", ""));
    assertEquals(SplashActivity.class.getName(),
        shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

    // Settings is opened again so its rows re-read the stored PIN.
    openSettings();
    assertTrue(switchOf(6).isChecked());
    clickRow(6);
    Intent disable = shadowOf(host.app).getNextStartedActivity();
    assertEquals("DISABLE_PASS_LOCK", disable.getAction());
    pinPad = host.launch(PinLockActivity.class, disable);
    type(pinPad, "1234");
    assertTrue(pinPad.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(pinPad).getResultCode());
    // Robolectric does not deliver the pin pad's result, so settings receives it by hand.
    shadowOf(settings).receiveResult(disable, Activity.RESULT_OK, null);
    idle();
    // Default "x" shows the key was written as an empty string rather than left unset.
    assertEquals("", prefs.getString("PREF_PIN_LOCK", "x"));
    assertFalse(switchOf(6).isChecked());
  }

  /**
   * Android runs the app in a fresh process; here AppCompat's process-wide list of activities still holds the
   * earlier tests' activities, which a night-mode change would recreate in this test's app.
   */
  @SuppressWarnings("unchecked")
  private void forgetEarlierTestsActivities() throws Exception {
    // These are private AppCompat fields read by reflection. A renamed field fails here at
    // getDeclaredField.
    Field list = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
    list.setAccessible(true);
    Field context = Class.forName("androidx.appcompat.app.AppCompatDelegateImpl").getDeclaredField("mContext");
    context.setAccessible(true);
    // Entries are removed through the iterator, so the collection is changed during the loop
    // without a ConcurrentModificationException.
    Iterator<WeakReference<AppCompatDelegate>> delegates =
        ((Collection<WeakReference<AppCompatDelegate>>) list.get(null)).iterator();
    while (delegates.hasNext()) {
      AppCompatDelegate delegate = delegates.next().get();
      // Cleared references and other applications' delegates go; this app's stay, so its own
      // activities still follow the night mode.
      if (delegate == null || ((Context) context.get(delegate)).getApplicationContext() != host.app) {
        delegates.remove();
      }
    }
  }

  /** The custom notification screen covers the list: nothing of the rows shows below its cards. */
  private void assertBelowTheCardsIsPlain(View root) {
    View messenger = root.findViewById(R.id.messenger_container);
    int[] at = new int[2];
    messenger.getLocationInWindow(at);
    View decor = settings.getWindow().getDecorView();
    // Drawing the decor view into a bitmap yields real pixels only with GraphicsMode NATIVE, set
    // on the class.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The scan starts 10 px below the Messenger card, and at least 20 px of screen must remain
    // below that.
    int top = at[1] + messenger.getHeight() + 10;
    assertTrue("room below the cards", top < bitmap.getHeight() - 20);
    // The colour at the left of the first scanned row is the reference. Any pixel below that
    // differs from it means the list shows through.
    int plain = bitmap.getPixel(0, top);
    for (int y = top; y < bitmap.getHeight(); y++) {
      for (int x = 0; x < bitmap.getWidth(); x++) {
        assertEquals("pixel " + x + "," + y, plain, bitmap.getPixel(x, y));
      }
    }
  }

  /** Types the digits on the PIN pad's buttons. */
  static void type(Activity pinActivity, String digits) {
    View pad = pinActivity.findViewById(R.id.pin_lock_view);
    for (char digit : digits.toCharArray()) {
      Button key = button(pad, String.valueOf(digit));
      assertNotNull("key " + digit, key);
      assertTrue(key.performClick());
    }
  }

  private static Button button(View view, String text) {
    // contentEquals compares the CharSequence label directly, and the first match in depth-first
    // order wins.
    if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
      return (Button) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        Button found = button(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private SwitchCompat switchOf(int position) {
    return row(position).findViewById(R.id.setting_switch);
  }

  private View row(int position) {
    RecyclerView list = settings.findViewById(R.id.recycler_view);
    // RecyclerView binds only rows near the viewport, so a row that is off screen has no holder
    // until it is scrolled to.
    list.scrollToPosition(position);
    idle();
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    assertNotNull("row " + position, holder);
    return holder.itemView;
  }

  private void clickRow(int position) {
    assertTrue(row(position).performClick());
    idle();
  }

  private String summary(int position) {
    return ((TextView) row(position).findViewById(R.id.setting_summary)).getText().toString();
  }

  private OptionDialog sheet() {
    // The sheet appears after work posted by the click, so the test waits for it instead of
    // reading it at once.
    assertTrue("option sheet", host.await(() -> ShadowDialog.getLatestDialog() instanceof OptionDialog
        && ShadowDialog.getLatestDialog().isShowing()));
    return (OptionDialog) ShadowDialog.getLatestDialog();
  }

  private void pick(OptionDialog sheet, int position) {
    ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
    // getChildAt(position) assumes every option is laid out starting from the top of the list.
    items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
    idle();
  }

  private static <V extends View> V find(View root, Class<V> type) {
    if (type.isInstance(root)) {
      return type.cast(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        V found = find(((ViewGroup) root).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}

package media.tun.recoderprivate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media.MediaBrowserServiceCompat;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import media.tun.recoderprivate.services.RecordAudioService;
import media.tun.recoderprivate.ui.play.PlayAudioService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host part that Android does and Robolectric doesn't: the app's services are created once and
 * answer bindService with their real binders; started services and activities are delivered as Android would.
 */
public final class AppHost {
  public final Application app = RuntimeEnvironment.getApplication();
  private final Map<String, Service> services = new HashMap<>();
  /**
   * Counts up across all services, so the first delivered intent gets start id 1.
   */
  private int startId;

  public AppHost() {
    // Services are created here, before any activity exists, so bindService from the first
    // activity already gets a binder.
    bind(RecordAudioService.class, new Intent(app, RecordAudioService.class));
    // Registered under the media browser action with an explicit component, matching the intent
    // the app binds with.
    bind(PlayAudioService.class, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        .setComponent(new ComponentName(app, PlayAudioService.class)));
  }

  private void bind(Class<? extends Service> type, Intent intent) {
    Service service = Robolectric.buildService(type, intent).create().get();
    // Keyed by class name, the same key deliverServices takes from a started intent's component.
    services.put(type.getName(), service);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        intent, new ComponentName(app, type), service.onBind(intent));
  }

  @SuppressWarnings("unchecked")
  public <S extends Service> S service(Class<S> type) {
    return (S) services.get(type.getName());
  }

  /** Runs the main looper and background work until the condition holds (10 s at most). */
  public boolean await(BooleanSupplier condition) {
    // Ten seconds of wall-clock time; the 20 ms sleep between passes lets background threads make
    // progress.
    long end = System.currentTimeMillis() + 10_000;
    do {
      deliverServices();
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return true;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // The interrupt flag is restored, and polling continues until the condition holds or the
        // time is up.
        Thread.currentThread().interrupt();
      }
    } while (System.currentTimeMillis() < end);
    return false;
  }

  /** Hands every started-service intent to the running service, as Android does. */
  public void deliverServices() {
    Intent intent;
    while ((intent = shadowOf(app).getNextStartedService()) != null) {
      // Intents with no component, or for a service not created here, are dropped.
      Service service = intent.getComponent() == null ? null : services.get(intent.getComponent().getClassName());
      if (service != null) {
        service.onStartCommand(intent, 0, ++startId);
      }
    }
  }

  public <A extends Activity> A launch(Class<A> type, Intent intent) {
    A activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Waits for the next activity the app starts and launches it; null if none is started. */
  public Activity next() {
    // Returns null only after the full 10 s wait has passed with no started activity.
    if (!await(() -> shadowOf(app).peekNextStartedActivity() != null)) {
      return null;
    }
    Intent intent = shadowOf(app).getNextStartedActivity();
    try {
      return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The texts of the visible text views, in layout order. */
  public static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    // An invisible or gone view hides its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return out;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out;
  }

  /** Draws the activity's window into target/screenshots/NAME.png. */
  public static File screenshot(Activity activity, String name) throws Exception {
    View decor = activity.getWindow().getDecorView();
    // The window must already be laid out; a zero width or height makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // Relative to the working directory of the test run.
    File png = new File("target/screenshots/" + name + ".png");
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return png;
  }
}

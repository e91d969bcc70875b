package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.logging.CrashlyticsTree;
import app.ui.files.AudioFilesFragment;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import di.AppOpenAdManager;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import media.tun.recoderprivate.base.AdsViewModel;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.settings.SettingActivity;
import media.tun.recoderprivate.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import prefs.AppPreferenceManager;
import timber.log.Timber;

/** Licence and pro purchase on the real billing library (unpaid here), ads, review and update prompts, crash log tree. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsBillingTest {
  /**
   * Each test builds its own host, so the app's services are created and bound before any activity
   * is launched.
   */
  private final AppHost host = new AppHost();

  private MainActivity launchMain() {
    return host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
  }

  /** Runs the main looper and background work for a short while. */
  private void settle() {
    // The condition only turns true once the half second is up, so every pass until then still
    // delivers started services and runs the main looper.
    long end = System.currentTimeMillis() + 500;
    host.await(() -> System.currentTimeMillis() > end);
  }

  private static List<String> logs(String tag) {
    // Only message texts are kept, so checks match on content whatever the log level.
    return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
  }

  @Test
  public void licenceAndPurchaseAreAnsweredUnpaidAndAdsStayOn() {
    // Starting at the splash screen and launching whatever it starts gives the main screen as a
    // cold start creates it.
    host.launch(SplashActivity.class, new Intent(host.app, SplashActivity.class));
    MainActivity main = (MainActivity) host.next();
    NavigationView nav = main.findViewById(R.id.nav_view);

    // Both ways to remove ads are pressed: the options menu item and the drawer item.
    shadowOf(main).clickMenuItem(R.id.action_remove_ads);
    nav.getMenu().performIdentifierAction(R.id.nav_remove_ads, 0);
    settle();

    assertNull("no purchase flow opens", shadowOf(host.app).getNextStartedActivity());
    // "zzza" is the flag the pro test sets to true; with no payment made it must still read false.
    assertFalse(new AppPreferenceManager(host.app).getBoolean("zzza", false));
    assertTrue(nav.getMenu().findItem(R.id.nav_remove_ads).isVisible());
    assertTrue(main.getAdsViewModel().isAdsAllowed());
  }

  @Test
  public void openActivityOffersAnInterstitialEveryThirdCallAndAlwaysOpensItsTarget() {
    MainActivity main = launchMain();
    NavigationView nav = main.findViewById(R.id.nav_view);
    FakeInterstitial ad = new FakeInterstitial();
    // Index 0 is never written and stays 0; indexes 1 to 4 hold how often the ad was shown on that
    // call, so "[0, 1, 0, 0, 1]" means calls 1 and 4 show it and calls 2 and 3 do not.
    int[] shownAt = new int[5];
    for (int call = 1; call <= 4; call++) {
      // The ad is set again before every call, so each call finds one ready whatever the previous
      // call did with it.
      AdsViewModel.setInterstitialAd(main.getAdsViewModel(), ad);
      int before = ad.shown;
      nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
      shownAt[call] = ad.shown - before;
      if (shownAt[call] == 1) {
        // While the ad is up the target must not have started; only the dismiss callback lets
        // navigation go on.
        assertNull("target waits for the ad", shadowOf(host.app).peekNextStartedActivity());
        ad.callback.onAdDismissedFullScreenContent();
      }
      // Shown or not, every call starts the settings screen; getNextStartedActivity consumes it,
      // so each pass checks only its own start.
      Intent opened = shadowOf(host.app).getNextStartedActivity();
      assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
    }
    assertEquals("[0, 1, 0, 0, 1]", java.util.Arrays.toString(shownAt));
  }

  @Test
  public void proFlagTurnsAdsOffAndHidesRemoveAds() {
    // Set before launch, so the screen reads it while being built.
    new AppPreferenceManager(host.app).putBoolean("zzza", true);
    MainActivity main = launchMain();
    NavigationView nav = main.findViewById(R.id.nav_view);
    assertFalse(nav.getMenu().findItem(R.id.nav_remove_ads).isVisible());
    FakeInterstitial ad = new FakeInterstitial();
    AdsViewModel.setInterstitialAd(main.getAdsViewModel(), ad);
    nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
    // A ready ad is still never shown to a pro user, and the target opens directly.
    assertEquals(0, ad.shown);
    assertNotNull(shadowOf(host.app).getNextStartedActivity());
  }

  @Test
  public void appOpenAdIsAskedForOnStartAndNativeSlotsStayHiddenWithoutAds() {
    MainActivity main = launchMain();
    // No ad loads in this environment, so the first "Ads" line is the load failure; waiting for
    // any line avoids a fixed sleep.
    host.await(() -> !logs("Ads").isEmpty());
    assertTrue(logs("Ads").stream().anyMatch(m -> m.startsWith("App-open ad failed to load")));
    // With nothing loaded the native slot stays GONE, on the first tab and again after switching
    // to the files tab.
    assertEquals(View.GONE, main.findViewById(R.id.ads).getVisibility());
    main.selectTab(1);
    host.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AudioFilesFragment);
    assertEquals(View.GONE, main.findViewById(R.id.ads).getVisibility());
  }

  @Test
  public void withoutANetworkNothingLoadsAndNavigationStillOpensTargets() throws Exception {
    MainActivity main = launchMain();
    // The process start, which androidx.startup's provider would deliver (Robolectric does not create providers).
    main.getAdsViewModel().onStart(ProcessLifecycleOwner.get());
    ConnectivityManager cm = host.app.getSystemService(ConnectivityManager.class);
    // Exactly one network callback is expected; every registered callback gets the loss below.
    assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
    Network network = cm.getActiveNetwork();
    ExecutorService connectivityThread = Executors.newSingleThreadExecutor();
    // The loss arrives off the main thread, so availability is read only after await sees it
    // change.
    for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
      // as the system reports it: on its own connectivity thread
      connectivityThread.submit(() -> callback.onLost(network)).get();
    }
    connectivityThread.shutdown();
    host.await(() -> !main.getAdsViewModel().isNetworkAvailable());
    assertFalse(main.getAdsViewModel().isNetworkAvailable());
    // Logs are cleared after the loss, so the final check sees only what happens offline.
    ShadowLog.clear();
    NavigationView nav = main.findViewById(R.id.nav_view);
    // Three calls include one that would otherwise offer an interstitial; offline, each still
    // opens the target at once.
    for (int call = 1; call <= 3; call++) {
      nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
      assertNotNull(shadowOf(host.app).getNextStartedActivity());
    }
    main.selectTab(1);
    settle();
    assertEquals(View.GONE, main.findViewById(R.id.ads).getVisibility());
    assertTrue(logs("Ads").isEmpty());
  }

  @Test
  public void appOpenAdShowsOnTheActivityOpenedLast() throws Exception {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
        new Intent(host.app, MainActivity.class)).setup();
    AppOpenAdManager ads = ((RecorderApplication) host.app).getAppOpenAdManager();
    FakeAppOpenAd ad = new FakeAppOpenAd();
    // The ads SDK hands a loaded app-open ad to the initializer's load callback.
    Field loadCallback = AppOpenAdManager.class.getDeclaredField("loadCallback");
    loadCallback.setAccessible(true);
    ((AppOpenAd.AppOpenAdLoadCallback) loadCallback.get(ads)).onAdLoaded(ad);

    // The order Android uses: the old activity pauses, the new one resumes, then the old one
    // stops. The ad must go to the settings screen even though main's stop comes last.
    main.pause();
    SettingActivity settings = host.launch(SettingActivity.class, new Intent(host.app, SettingActivity.class));
    main.stop();
    ads.showAdIfReady();
    assertEquals(settings, ad.shownOn);
  }

  @Test
  public void reviewAndUpdatePromptsAnswerNothingAndCallbacksStillRun() {
    MainActivity main = launchMain();
    main.selectTab(1);
    host.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AudioFilesFragment);
    AudioFilesFragment files = (AudioFilesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    // An array so the lambda can count into it.
    int[] done = new int[1];
    files.getReviewHelper().launchReview(() -> {
      done[0]++;
      return kotlin.Unit.INSTANCE;
    });
    settle();
    // The callback runs exactly once even though no review screen appears.
    assertEquals(1, done[0]);
    assertNull("no review or update screen", shadowOf(host.app).getNextStartedActivity());
    assertNotNull(main.getUpdateHelper().getDoneCallback());
    assertFalse(AppHost.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.update_restart)));
  }

  @Test
  public void crashlyticsTreeIsPlantedAndFedByWarningsAndErrors() {
    assertTrue(Timber.forest().stream().anyMatch(t -> t instanceof CrashlyticsTree));
    Timber.d("debug line");
    Timber.w("warning line");
    // Only warnings and errors reach the "Crashlytics" tag, and an error logged with a throwable
    // carries the exception's class and message.
    Timber.e(new IllegalStateException("error line"));
    List<String> reports = logs("Crashlytics");
    assertTrue(reports.stream().anyMatch(m -> m.contains("warning line")));
    assertTrue(reports.stream().anyMatch(m -> m.contains("IllegalStateException: error line")));
    assertFalse(reports.stream().anyMatch(m -> m.contains("debug line")));
  }

  /** An app-open ad that is there to be shown: records the activity it is shown on. */
  static final class FakeAppOpenAd extends AppOpenAd {
    Activity shownOn;

    /**
     * Empty, so the manager's setup calls on this ad do nothing.
     */
    @Override
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    @Override
    public void setImmersiveMode(boolean immersiveModeEnabled) {
    }

    @Override
    public void show(Activity activity) {
      shownOn = activity;
    }
  }

  /** An interstitial that is there to be shown: records show() and reports it shown. */
  static final class FakeInterstitial extends InterstitialAd {
    FullScreenContentCallback callback;
    int shown;

    @Override
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
      this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
      shown++;
      // Reports itself shown at once; setFullScreenContentCallback must have been called before
      // show.
      callback.onAdShowedFullScreenContent();
    }
  }
}

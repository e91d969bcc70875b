package media.tun.recoderprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import media.tun.recoderprivate.base.AdsViewModel;
import media.tun.recoderprivate.ui.about.AboutAppActivity;
import media.tun.recoderprivate.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import prefs.AppPreferenceManager;

/** About (version, privacy link, view-ads button, vote → store) and the promo list (launch or store), from the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutTest {
  private final AppHost host = new AppHost();

  private Activity openFromDrawer(int item) {
    MainActivity main = host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
    NavigationView nav = main.findViewById(R.id.nav_view);
    // The drawer selection is run directly on the menu.
    nav.getMenu().performIdentifierAction(item, 0);
    Activity next = host.next();
    assertTrue("about screen expected, got " + next, next instanceof AboutAppActivity);
    return next;
  }

  private Intent nextStarted() {
    // Waits until an activity start is queued, then takes it off the queue.
    host.await(() -> shadowOf(host.app).peekNextStartedActivity() != null);
    return shadowOf(host.app).getNextStartedActivity();
  }

  @Test
  public void aboutShowsVersionOpensPrivacyLinkAndVoteOpensStore() {
    Activity about = openFromDrawer(R.id.nav_about);
    assertEquals("Version 2.13", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
    // This ads view stays hidden on the about screen.
    assertEquals(View.GONE, about.findViewById(R.id.ads).getVisibility());

    about.findViewById(R.id.tv_privacy_policy).performClick();
    Intent privacy = nextStarted();
    assertEquals(Intent.ACTION_VIEW, privacy.getAction());
    assertEquals("http://recorder-developer.example", privacy.getDataString());

    // The drawer's openActivity was call 1 of the interstitial counter; the button's third click is call 4.
    AdsBillingTest.FakeInterstitial ad = new AdsBillingTest.FakeInterstitial();
    // A fake ad is injected so the number of shows can be read.
    AdsViewModel.setInterstitialAd(((AboutAppActivity) about).getAdsViewModel(), ad);
    Button viewAds = about.findViewById(R.id.btn_view_ads);
    assertEquals(View.VISIBLE, viewAds.getVisibility());
    for (int click = 1; click <= 3; click++) {
      viewAds.performClick();
    }
    assertEquals(1, ad.shown);
    ad.callback.onAdDismissedFullScreenContent();
    host.await(() -> true);
    // Dismissing the ad starts no activity, and the button is still shown.
    assertNull(shadowOf(host.app).getNextStartedActivity());
    assertTrue(about.findViewById(R.id.btn_view_ads).isShown());

    Toolbar toolbar = about.findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(R.id.action_vote, 0);
    // Voting shows a dialog first; only its positive button opens the store.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Intent store = nextStarted();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=media.tun.recoderprivate", store.getDataString());
  }

  @Test
  public void promoTapOpensTheStorePageOfAnAppNotInstalled() {
    RecyclerView list = openFromDrawer(R.id.nav_more_apps).findViewById(R.id.recyclerView);
    // Three promo entries; the one at position 0 is not installed, so its store page opens.
    assertEquals(3, list.getAdapter().getItemCount());
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent store = nextStarted();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.example.voicechanger", store.getDataString());
  }

  @Test
  public void promoTapLaunchesAnInstalledApp() throws Exception {
    ComponentName launcher = new ComponentName("com.example.screenrecorder", "com.example.screenrecorder.Main");
    // A launcher activity is registered so this package counts as installed.
    shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(launcher);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

    RecyclerView list = openFromDrawer(R.id.nav_more_apps).findViewById(R.id.recyclerView);
    // Position 1 is the installed app, so it is launched directly.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    Intent launch = nextStarted();
    assertNotNull(launch.getComponent());
    assertEquals(launcher, launch.getComponent());
  }

  @Test
  public void proFlagHidesTheViewAdsButton() {
    // Stored before launch so the about screen reads it when it is created.
    new AppPreferenceManager(host.app).putBoolean("zzza", true);
    Activity about = openFromDrawer(R.id.nav_about);
    assertEquals(View.GONE, about.findViewById(R.id.btn_view_ads).getVisibility());
  }
}

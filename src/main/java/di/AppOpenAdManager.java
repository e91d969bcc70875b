package di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;

import media.tun.recoderprivate.base.AdsViewModel;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Holds at most one app-open ad, keeps it for up to four hours after loading, and shows it only on
 * an activity that is currently started.
 */
public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    private final Context appContext;
    private final AdsViewModel adsViewModel;
    @Nullable
    private WeakReference<Activity> currentActivity;
    @Nullable
    private AppOpenAd loadedAd;

    private long lastLoadTime;
    private boolean adShowing;

    public AppOpenAdManager(Context context, AdsViewModel adsViewModel) {
        appContext = context;
        this.adsViewModel = adsViewModel;
        ((Application) context).registerActivityLifecycleCallbacks(this);
        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process; repeated true values are harmless because loadAd returns early while a
        // fresh ad is held.
        adsViewModel.getNetworkLiveData().observeForever(enabled -> {
            if (enabled) loadAd();
        });
    }

    private final FullScreenContentCallback showCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            // Clearing the ad before requestAd is required, or hasLoadedAd would still see the
            // dismissed ad as fresh and skip the reload.
            loadedAd = null;
            adShowing = false;
            requestAd();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // The ad that failed is dropped and a fresh one requested, as after a dismissal.
            loadedAd = null;
            requestAd();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            adShowing = true;
        }
    };

    private final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull AppOpenAd ad) {
            loadedAd = ad;
            lastLoadTime = System.currentTimeMillis();
        }
    };


    private void loadAd() {

        if (hasLoadedAd()) return;

        if (adsViewModel.isAdsAllowed()) {
            AdRequest allRequest = buildAdRequest();
            // 1 = portrait orientation
            AppOpenAd.load(appContext, "YOUR_AD_UNIT_ID", allRequest, 1, loadCallback);
        }
    }


    private void requestAd() {
        loadAd();
    }

    private boolean hasLoadedAd() {
        return loadedAd != null && isAdFresh(4);
    }

    private boolean isAdFresh(final long hours) {
        // The long literal keeps the product in long arithmetic; 4 hours gives 4 * 3600 * 1000 =
        // 14,400,000 ms.
        return (System.currentTimeMillis() - lastLoadTime) < (hours * 3600l * 1000);
    }


    public void showAdIfReady() {
        if (!adsViewModel.isAdsAllowed())
            return;
        if (adShowing) return;
        if (!hasLoadedAd()) return;

        // onActivityStopped clears the reference to the activity it stops, so nothing is shown
        // while no activity is started.
        if (currentActivity == null || currentActivity.get() == null) return;


        loadedAd.setFullScreenContentCallback(showCallback);
        loadedAd.setImmersiveMode(false);
        loadedAd.show(currentActivity.get());
    }

    private static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed overwrite the reference, so the most recent activity is the one
        // that receives the ad.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // An activity that stops after the next one has started leaves that one's reference.
        if (currentActivity != null && currentActivity.get() == activity) currentActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}

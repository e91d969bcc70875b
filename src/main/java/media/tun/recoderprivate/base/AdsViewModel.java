/*
 * Keeps ads ready for the app and tracks whether it is online. A ConnectivityManager callback,
 * registered only between process onStart and onStop, posts online or offline into networkState.
 * The mediator turns each change into "online and ads allowed" and triggers a refill of a queue of
 * up to three native ads plus a cached interstitial. Screens take native ads with pollNativeAd,
 * which also tops the queue up, and call showInterstitialAd, which shows the cached ad on every
 * third allowed call and otherwise runs the callback at once.
 */
package media.tun.recoderprivate.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.NetworkUtils;

import timber.log.Timber;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;

import prefs.AppPreferenceManager;

import kotlin.jvm.functions.Function0;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.LinkedList;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class AdsViewModel implements DefaultLifecycleObserver {
    /**
     * Set by the load callback, and cleared on a failed load or once the ad has been shown.
     */
    private InterstitialAd interstitialAd;
    private AdLoader adLoader;
    /**
     * Counts only calls made while ads are allowed, because of the short-circuit in
     * showInterstitialAd.
     */
    private int showCounter;
    private final Context context;
    private final AppPreferenceManager preferences;
    private final MutableLiveData<Boolean> networkState;
    /**
     * Queue of loaded native ads, kept at no more than three by the refill arithmetic.
     */
    private final LinkedList<NativeAd> nativeAds;
    private final MediatorLiveData<Boolean> liveDataMediator;
    private final InterstitialAdLoadCallback interstitialCallback;
    private final ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Exposes the mediator, which emits true only when online and ads are allowed, not the raw
     * network state.
     */
    private final LiveData<Boolean> networkLiveData;
    private static final String NATIVE_AD_KEY = "YOUR_NATIVE_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_KEY = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() { }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AdsViewModel(Context context, AppPreferenceManager appPreferenceManager) {
        this.context = context;
        this.preferences = appPreferenceManager;
        // Seeded from NetworkUtils so isNetworkAvailable has a value before the first network
        // callback arrives.
        this.networkState = new MutableLiveData<>(Boolean.valueOf(NetworkUtils.INSTANCE.isOnline(this.context)));
        this.nativeAds = new LinkedList<>();
        this.liveDataMediator = new MediatorLiveData<>();
        this.interstitialCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdsViewModel.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                AdsViewModel.this.interstitialAd = interstitialAd;
            }
        };
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Network callbacks arrive off the main thread, and postValue can be called from
                // any thread.
                networkState.postValue(true);
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                // A network that is about to be lost already counts as offline.
                networkState.postValue(false);
            }

            @Override
            public void onLost(Network network) {
                networkState.postValue(false);
            }

            @Override
            public void onUnavailable() {
                networkState.postValue(false);
            }
        };
        this.networkLiveData = this.liveDataMediator;
        // Each value posted to networkState reruns onNetworkChange while the mediator has an
        // active observer.
        this.liveDataMediator.addSource(this.networkState, it -> onNetworkChange(this, it));
        // Observing the process lifecycle makes onStart and onStop follow the whole app moving to
        // and from the foreground, not a single screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private static void onNetworkChange(AdsViewModel viewModel, Boolean it) {
        Timber.d("onNetworkChange: " + it);
        viewModel.liveDataMediator.postValue(Boolean.valueOf(it.booleanValue() && viewModel.isAdsAllowed()));
        viewModel.refreshAds();
    }

    // Accessors used by AdCloseCallback
    public static void setInterstitialAd(AdsViewModel model, InterstitialAd interstitialAd) {
        model.interstitialAd = interstitialAd;
    }

    public static void reloadInterstitialAd(AdsViewModel model) {
        model.loadInterstitialAd();
    }

    private final void refreshAds() {
        if (isNetworkAvailable() && isAdsAllowed()) {
            // Requests only the shortfall: with one ad queued, two more are requested.
            loadNativeAds(3 - this.nativeAds.size());
            loadInterstitialAd();
        }
    }

    private final void loadInterstitialAd() {
        InterstitialAd.load(this.context, INTERSTITIAL_AD_KEY, new AdRequest.Builder().build(), this.interstitialCallback);
    }

    private final void loadNativeAds(int count) {
        if (isAdsAllowed() && count > 0) {
            AdLoader currentLoader = this.adLoader;
            // While a previous request is still loading, no new loader is made; onNativeAdLoaded
            // tops the queue up once that loader finishes.
            boolean isLoadingInProgress = currentLoader != null && currentLoader.isLoading();
            if (!isLoadingInProgress) {
                this.adLoader = new AdLoader.Builder(this.context, NATIVE_AD_KEY).forNativeAd(nativeAd -> onNativeAdLoaded(this, nativeAd)).build();
                this.adLoader.loadAds(new AdRequest.Builder().build(), count);
            }
        }
    }

    private static void onNativeAdLoaded(AdsViewModel viewModel, NativeAd nativeAd) {
        viewModel.nativeAds.add(nativeAd);
        AdLoader currentLoader = viewModel.adLoader;
        // The refill runs only after the current loader has finished, so a batch still arriving
        // does not start an overlapping request.
        boolean continueLoadingAds = currentLoader != null && !currentLoader.isLoading();
        if (continueLoadingAds && viewModel.nativeAds.size() < 3) {
            viewModel.loadNativeAds(3 - viewModel.nativeAds.size());
        }
        Timber.d("onLoadNativeAds Success " + viewModel.nativeAds.size());
    }

    private final void registerNetworkCallback() {
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(this.context, ConnectivityManager.class);
        // API 24 adds default-network tracking; older devices ask for any network with the internet
        // capability instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
        } else {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), this.networkCallback);
        }
    }

    private final void unregisterNetworkCallback() {
        ContextCompat.getSystemService(this.context, ConnectivityManager.class).unregisterNetworkCallback(this.networkCallback);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // The callback is registered in onStart and unregistered here, so connectivity is tracked
        // only while the app is started.
        unregisterNetworkCallback();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        registerNetworkCallback();
    }

    public final LiveData<Boolean> getNetworkLiveData() {
        return this.networkLiveData;
    }

    /**
     * Returns null when ads are off or the queue is empty; each call then requests enough ads to
     * bring the queue back to three.
     */
    public final NativeAd pollNativeAd() {
        NativeAd nativeAd = null;
        if (isAdsAllowed()) {
            nativeAd = this.nativeAds.poll();
        }
        if (isNetworkAvailable() && isAdsAllowed()) {
            loadNativeAds(3 - this.nativeAds.size());
        }
        return nativeAd;
    }

    public final boolean isNetworkAvailable() {
        // A null value counts as offline, and a value just posted from a network callback is seen
        // only after the main thread applies it.
        return Intrinsics.areEqual(this.networkState.getValue(), Boolean.TRUE);
    }

    public final boolean isAdsAllowed() {
        // A true value under the preference key zzza turns all ads off.
        return !this.preferences.getBoolean("zzza", false);
    }

    public final void showInterstitialAd(Activity activity, Function0<Unit> doneCallback) {
        // an interstitial is offered on every third call
        boolean canShow = isAdsAllowed() && this.showCounter++ % 3 == 0;
        if (canShow) {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                // doneCallback now runs from AdCloseCallback when the ad is dismissed or fails to
                // show, not here.
                ad.setFullScreenContentCallback(new AdCloseCallback(doneCallback, this));
                
                ad.show(activity);
                return;
            }
            // No interstitial is loaded yet, so the caller goes on at once.
            doneCallback.invoke();
            return;
        }
        doneCallback.invoke();
    }
}

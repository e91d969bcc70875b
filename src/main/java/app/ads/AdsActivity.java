/*
 * Puts an interstitial ad step in front of navigation and shows a native ad in an optional ads
 * view. Both open methods hand the real start call to AdsViewModel.showInterstitialAd as a
 * callback, so launching waits for the view model to run it. onResume swaps in a polled native ad
 * and onDestroy releases the held one; adsViewModel must be injected first.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.base.BaseActivity;
import app.util.AppSettingsHelper;

import media.tun.recoderprivate.R;
import media.tun.recoderprivate.RecorderApplication;
import media.tun.recoderprivate.base.AdsViewModel;

public abstract class AdsActivity extends BaseActivity {
    public AdsViewModel adsViewModel;

    /**
     * Kept only so it can be destroyed when it is replaced or when the activity is destroyed.
     */
    private NativeAd nativeAd;

    private boolean hasAdsView() {
        return findViewById(R.id.ads) != null;
    }

    // Entry point used when openActivityForResult is called without a fragment argument
    public static void openActivityForResult$default(AdsActivity activity, Intent intent, int requestCode, Fragment fragment, int mask, Object marker) {
        // Bit 4 of mask means the fragment argument was omitted: mask 4 passes null, so the
        // activity itself starts the intent; a non-null marker is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openActivityForResult");
        }
        activity.openActivityForResult(intent, requestCode, (mask & 4) != 0 ? null : fragment);
    }

    public final AdsViewModel getAdsViewModel() {
        return adsViewModel;
    }

    public final void openActivity(Intent intent) {
        getAdsViewModel().showInterstitialAd(this, () -> {
            startActivity(intent);
            return null;
        });
    }

    public final void openActivityForResult(Intent intent, int requestCode, Fragment fragment) {
        getAdsViewModel().showInterstitialAd(this, () -> {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                startActivityForResult(intent, requestCode);
            }
            return null;
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Applied before super.onCreate; an empty language leaves the setting alone.
        String appLanguage = RecorderApplication.Companion.getInstance().getAppLanguage();
        if (!appLanguage.isEmpty()) {
            AppSettingsHelper.INSTANCE.setLanguage(this, appLanguage);
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasAdsView()) {
            NativeAd ad = getAdsViewModel().pollNativeAd();
            if (ad != null) {
                // The previous ad is destroyed before being replaced; when poll returns null the
                // current one stays shown.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                TemplateView adsView = findViewById(R.id.ads);
                adsView.setVisibility(View.VISIBLE);
                adsView.setNativeAd(ad);
            }
        }
    }
}

/*
 * Fragment counterpart of AdsActivity's native-ad handling: each onResume, if the layout contains
 * the ads view, polls one native ad from AdsViewModel, shows it and destroys the one it replaces,
 * and onDestroy releases the last held ad.
 */
package app.ads;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import media.tun.recoderprivate.R;
import media.tun.recoderprivate.base.AdsViewModel;

import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;

public abstract class AdsFragment<B extends ViewBinding> extends BaseFragment<B> {
    public AdsViewModel adsViewModel;

    private NativeAd nativeAd;

    /**
     * Uses requireView, so this must only run while the fragment has a view, as in onResume.
     */
    private boolean hasAdsView() {
        return requireView().findViewById(R.id.ads) != null;
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasAdsView()) {
            NativeAd ad = getAdsViewModel().pollNativeAd();
            if (ad != null) {
                // A null poll keeps the current ad.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                TemplateView adsView = requireView().findViewById(R.id.ads);
                adsView.setVisibility(View.VISIBLE);
                adsView.setNativeAd(ad);
            }
        }
    }

    public final AdsViewModel getAdsViewModel() {
        return adsViewModel;
    }
}

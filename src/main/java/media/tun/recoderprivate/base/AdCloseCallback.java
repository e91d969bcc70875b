/*
 * Listener attached to an interstitial just before it is shown. Closing the ad or failing to show
 * it hands control back through doneCallback.
 */
package media.tun.recoderprivate.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdCloseCallback extends FullScreenContentCallback {
    final  Function0<Unit> doneCallback;
    final  AdsViewModel viewModel;

    AdCloseCallback(Function0<Unit> doneCallback, AdsViewModel model) {
        this.doneCallback = doneCallback;
        this.viewModel = model;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.doneCallback.invoke();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.doneCallback.invoke();
    }

    @Override
    public  void onAdShowedFullScreenContent() {
        // Once the ad is on screen, the cached ad is cleared and a new load starts, so the next
        // showInterstitialAd finds either no ad or a freshly loaded one.
        AdsViewModel.setInterstitialAd(viewModel, null);

        AdsViewModel.reloadInterstitialAd(viewModel);
    }


}

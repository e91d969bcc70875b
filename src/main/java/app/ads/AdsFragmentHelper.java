package app.ads;

import media.tun.recoderprivate.base.AdsViewModel;

import app.binding.Binding;

public final class AdsFragmentHelper<B extends Binding> {

    public static <B extends Binding> void injectAdsViewModel(
            app.ads.AdsFragment<B> instance, AdsViewModel adsViewModel) {
        // Must run before onResume, which calls getAdsViewModel.
        instance.adsViewModel = adsViewModel;
    }
}

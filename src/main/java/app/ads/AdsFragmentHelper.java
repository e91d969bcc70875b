/*
 * Assigns the view model on an AdsFragment of any binding type; must run before its onResume.
 */
package app.ads;

import media.tun.recoderprivate.base.AdsViewModel;

import androidx.viewbinding.ViewBinding;

public final class AdsFragmentHelper<B extends ViewBinding> {

    public static <B extends ViewBinding> void inject(
            app.ads.AdsFragment<B> instance, AdsViewModel adsViewModel) {
        instance.adsViewModel = adsViewModel;
    }
}

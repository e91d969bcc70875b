/*
 * Assigns AdsActivity's view model; must run before its open methods or onResume.
 */
package app.ads;

import media.tun.recoderprivate.base.AdsViewModel;

public final class AdsActivityHelper {

    public static void inject(
            app.ads.AdsActivity instance, AdsViewModel adsViewModel) {
        instance.adsViewModel = adsViewModel;
    }
}

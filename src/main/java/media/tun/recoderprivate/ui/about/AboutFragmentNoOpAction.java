/*
 * Holds a single shared zero-argument callback whose invoke does nothing and returns
 * Unit.INSTANCE; AboutFragment passes it to showInterstitialAd.
 */
package media.tun.recoderprivate.ui.about;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Empty callback handed to the ads view model.
final class AboutFragmentNoOpAction
extends Lambda implements Function0 {
    public static final AboutFragmentNoOpAction INSTANCE = new AboutFragmentNoOpAction();

    AboutFragmentNoOpAction() {
        // The 0 passed to Lambda is the function's arity.
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}

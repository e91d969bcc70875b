/*
 * Factory that hands back the FlImplementation from its provider as an FlInterface.
 */
package com.google.android.gms.internal.ads;

public final class FlProviderFactory implements Factory<FlInterface> {
    private final Provider<FlImplementation> flProvider;

    @Override
    public final FlInterface get() {
        FlImplementation fl = this.flProvider.get();
        // A null from the provider fails here instead of being returned.
        Preconditions.checkNotNull(fl);
        return fl;
    }

    public FlProviderFactory(FlModule dynamicFlModule, Provider<FlImplementation> provider) {
        this.flProvider = provider;
    }
}

/*
 * Factory that builds a new AdContext on each get call from the context its provider supplies.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ContextProvider implements Factory {
    private final Provider<Context> contextProvider;

    @Override
    public final Object get() {
        // The provider must be a ContextSource, or this cast throws ClassCastException.
        return new AdContext((Context) ((ContextSource) this.contextProvider).context());
    }

    public ContextProvider(Provider<Context> provider) {
        this.contextProvider = provider;
    }
}

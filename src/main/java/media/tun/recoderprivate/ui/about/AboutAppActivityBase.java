/*
 * Wires AboutAppActivity into Dagger Hilt. The constructor registers a listener that runs inject()
 * once a context exists, and inject() casts the lazily built activity component to
 * AboutAppInjector and injects the activity. The default view-model factory is routed through
 * Hilt's activity factory. The component manager is created at most once, under componentLock, and
 * the injected flag limits injection to one run per instance.
 */
package media.tun.recoderprivate.ui.about;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.ads.AdsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AboutAppActivityBase extends AdsActivity
     implements GeneratedComponentManager<Object> {
    // Component lifecycle management
    private volatile ActivityComponentManager componentManager;
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    private final Object componentLock = new Object();
    /**
     * Guarded by injected, so repeated context-available callbacks inject only once; the cast
     * assumes this instance is an AboutAppActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AboutAppInjector) generatedComponent()).injectActivity(
                    UnsafeCasts.<AboutAppActivity>unsafeCast(this)
            );
        }
    }

    private boolean injected = false;

    AboutAppActivityBase() {
        registerActivityListener();
    }

    // Injection runs once a context is available.
    private void registerActivityListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the manager is
     * set, and the second null check inside the lock stops two threads from each building a
     * manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Gives an ad-supporting activity Hilt field injection: the constructor registers a listener that
 * calls inject() once a context is available, and inject() casts the lazily built component to
 * SyncActivityInjector. The view model factory is wrapped so Hilt can supply view models.
 */
package media.tun.recoderprivate.ui.sync;

import androidx.lifecycle.ViewModelProvider;

import app.ads.AdsActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseSyncActivity extends AdsActivity implements GeneratedComponentManager {
    /**
     * Guards the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; the listener has to be in
     * place before the activity receives its context, which is why it is added here.
     */
    BaseSyncActivity() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built manager, and the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag keeps repeated context callbacks to a single injection.
        if (!injected) {
            injected = true;
            ((SyncActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models resolve first, falling back to the
        // activity's own factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

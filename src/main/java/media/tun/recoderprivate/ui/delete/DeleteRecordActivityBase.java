/*
 * Gives DeleteRecordActivity its Dagger Hilt setup. The constructor registers a context-available
 * listener that calls inject(), which casts the activity component to DeleteRecordInjector and
 * injects the activity once. The component manager is created lazily, at most once, under
 * componentLock, and the default view-model factory is wrapped by Hilt's activity factory.
 */
package media.tun.recoderprivate.ui.delete;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.ads.AdsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeleteRecordActivityBase extends AdsActivity
     implements GeneratedComponentManager<Object> {
    // Component lifecycle management
    private volatile ActivityComponentManager componentManager;
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    private final Object componentLock = new Object();
    /**
     * The injected flag makes any later call a no-op, so injected fields are set once per
     * instance.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeleteRecordInjector) generatedComponent()).injectActivity(
                    UnsafeCasts.<DeleteRecordActivity>unsafeCast(this)
            );
        }
    }

    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the activity receives its
     * context.
     */
    DeleteRecordActivityBase() {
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
     * The volatile field lets callers skip the lock once the manager exists; the inner null check
     * prevents two managers from being built.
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

/*
 * Adds Hilt injection to an ad-supporting fragment with a view binding. Either onAttach overload
 * wraps the host context in a component-aware ContextWrapper and injects once through
 * SyncFragmentInjector. getContext and the layout inflater hand out that wrapper, so code inside
 * the fragment resolves Hilt bindings. The component manager is created lazily under a lock, and
 * the view model factory is wrapped as in the activity base.
 */
package media.tun.recoderprivate.ui.sync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ads.AdsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import di.scoped.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseSyncFragment<B extends ViewBinding> extends AdsFragment<B>
    implements GeneratedComponentManager {
    /**
     * Built once from the base context on first attach and reused afterwards.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager fragmentComponentManager;
    private boolean injected = false;

    /**
     * Must run after super.onAttach, since it reads super.getContext() to build the wrapper.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes when no wrapper exists yet or the existing wrapper's activity is this same
        // activity, so a fragment reattached to a different activity fails here instead of keeping
        // a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    public Context getContext() {
        // Null only before the first attach; once the wrapper exists it is returned even when the
        // base context is gone.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater's context is wrapped too, so views inflated for this fragment see the
        // component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void inject() {
        // Both onAttach overloads may run for one attach, and the flag keeps injection to a single
        // call.
        if (!injected) {
            injected = true;
            ((SyncFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Connects DeleteRecordFragment to Dagger Hilt. Each onAttach builds a Hilt context wrapper around
 * the host context once, then injects the fragment through a fragment component that is created
 * lazily. getContext and onGetLayoutInflater return wrapped contexts, so anything resolved through
 * the fragment sees that component. View models come from Hilt's fragment factory.
 */
package media.tun.recoderprivate.ui.delete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ads.AdsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import di.scoped.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

public abstract class DeleteFragmentBase<B extends ViewBinding> extends AdsFragment<B>
     implements GeneratedComponentManager<Object> {
    // Component lifecycle management
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    @Override
    protected void inject() {
        // The flag stops a second injection when both onAttach overloads run for one attach; the
        // cast assumes this instance is a DeleteRecordFragment.
        if (!injected) {
            injected = true;
            ((DeleteFragmentInjector) generatedComponent()).injectFragment(
                    UnsafeCasts.<DeleteRecordFragment>unsafeCast(this)
            );
        }
    }

    private boolean injected;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when an existing wrapper points at a different activity from the one now
        // attaching, that is, when the fragment instance has outlived its first host.
        Preconditions.checkState(
                contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only while no host context and no wrapper exist; otherwise it creates the
        // wrapper if needed and returns it instead of the raw host context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A fresh wrapper on each call lets inflated views reach the fragment component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState),
                        this
                )
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking on componentLock with a volatile field, so the manager is built once
     * even if two threads ask for it at the same moment.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

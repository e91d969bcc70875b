/*
 * Adds Hilt dependency injection to an AdsFragment. Each onAttach overload wraps the host context
 * through FragmentComponentManager and then runs inject. inject fetches the lazily built
 * component, casts it to RecordFragmentInjector and injects this fragment as a RecordFragment at
 * most once. getContext returns the shared wrapper, and onGetLayoutInflater wraps each inflater
 * the same way, so views inflated by the fragment see its component. The view model factory is
 * routed through Hilt's fragment factories as well.
 */
package media.tun.recoderprivate.ui.main.record;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ads.AdsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment<B extends androidx.viewbinding.ViewBinding> extends AdsFragment<B>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private ContextWrapper baseContext;
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    // Wraps the host context once; later calls reuse the same wrapper.
    private void initComponentContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // A wrapper left from an earlier attach must belong to the same activity; a first attach,
        // with no wrapper yet, always passes.
        Preconditions
                .checkState(
                        wrapper == null || FragmentComponentManager.findActivity(
                                wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // A detached fragment with no wrapper yet gets null; once a wrapper exists, it is returned
        // even if the host context is gone.
        if (super.getContext() == null && baseContext == null) {
            return null;
        }
        initComponentContext();
        return baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(
                        savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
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
    protected void inject() {
        // Both onAttach overloads call inject, so this flag limits injection to one run; it is set
        // before the call, so a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((RecordFragmentInjector) generatedComponent()).inject(UnsafeCasts.<RecordFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // View model factory wraps the default one from super.getDefaultViewModelProviderFactory().
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

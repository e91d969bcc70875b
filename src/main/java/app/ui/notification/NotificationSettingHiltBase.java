package app.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ads.AdsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for Hilt-injected fragments: wraps the context so injection sees the fragment's component,
 * and injects exactly once on first attach.
 */
public abstract class NotificationSettingHiltBase<B extends androidx.viewbinding.ViewBinding> extends AdsFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Read outside the lock in getComponentManager, which is why it is volatile.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Wraps the base context once. Later calls keep the first wrapper, even after detach.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Stays set after detach, so getContext keeps returning it.
     */
    private android.content.ContextWrapper contextWrapper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // A retained fragment reattached to a new activity would keep a wrapper bound to the old
        // one, so a differing activity fails here.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // This path has no activity check. It only makes sure the wrapper exists and injection has
        // run.
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Before attach and before any wrapper exists there is no context to wrap, so null is
        // returned rather than wrapping null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment so they can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is created on first use, by whichever thread asks first.
        return getComponentManager().generatedComponent();
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so a second onAttach (both overloads may run) never
        // injects twice.
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the generated component implements
            // NotificationSettingFragmentInjector.
            NotificationSettingFragmentInjector injector = (NotificationSettingFragmentInjector) generatedComponent();
            // An unchecked cast, valid only while NotificationSettingFragment is the class
            // extending this base.
            NotificationSettingFragment fragment = dagger.hilt.internal.UnsafeCasts.<NotificationSettingFragment>unsafeCast(this);
            injector.inject(fragment);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking; the volatile field makes the created manager visible to other
        // threads once published.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this. getComponentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models resolve for this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

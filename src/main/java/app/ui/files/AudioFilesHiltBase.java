package app.ui.files;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ads.AdsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for AudioFilesFragment: it wraps the fragment's context so that injection and
 * inflation go through the fragment component.
 */
public abstract class AudioFilesHiltBase<B extends ViewBinding> extends AdsFragment<B>
    implements GeneratedComponentManager<Object> {
  /**
   * Created on first need from the base context and kept from then on, even after detach.
   */
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager fragmentComponentManager;
  private boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The wrapper is tied to the first activity, so reattaching to a different one fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This path skips the activity check and only makes sure the wrapper exists and injection has
    // run.
    initComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null only before the first attach. Once a wrapper exists, it is returned even after
    // detach.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views get a wrapper that holds this fragment, so they can reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated onAttach does nothing more.
      injected = true;
      ((AudioFilesFragmentInjector) generatedComponent()).inject(UnsafeCasts.<AudioFilesFragment>unsafeCast(this));
    }
  }

  /**
   * Double-checked locking. The volatile field publishes a fully built manager to other threads.
   */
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
    // Hilt view models resolve through this factory, which falls back to the default one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

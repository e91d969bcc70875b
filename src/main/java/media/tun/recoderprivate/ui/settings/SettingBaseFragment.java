package media.tun.recoderprivate.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import di.scoped.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that wraps its context in a Hilt context and injects the fragment once on first
 * attach.
 */
public abstract class SettingBaseFragment<B extends ViewBinding> extends BaseFragment<B>
    implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  /**
   * The wrapper is created once and kept, so every later getContext call returns the same
   * instance.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // A kept wrapper must belong to the activity now attaching; a retained fragment re-attached to
    // a new activity fails here.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Before attach with no wrapper yet, this returns null as the framework does, instead of
    // creating a wrapper around a null context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    this.ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context, so views inside this fragment can reach the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  protected void injectFragment() {
    // Both onAttach overloads call this, so the flag keeps injection to one time.
    if (!injected) {
      injected = true;
      ((SettingFragmentComponent) generatedComponent()).injectSettingFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
    }
  }

  /**
   * Same double-checked lazy creation as in the activity base class.
   */
  public final FragmentComponentManager getComponentManager() {
    if ((this.componentManager == null)) {
      synchronized (this.componentManagerLock) {
        if ((this.componentManager == null)) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return (this.componentManager);
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

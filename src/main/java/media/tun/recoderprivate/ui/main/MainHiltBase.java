package media.tun.recoderprivate.ui.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import component.Casts;
import component.ComponentHolder;
import contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.ViewModelFactories;

public abstract class MainHiltBase extends PermissionActivity implements ComponentHolder {

  MainHiltBase() {
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private volatile ActivityComponentManager hiltComponentManager;

  public final ActivityComponentManager getComponentManager() {
    if (this.hiltComponentManager == null) {
      synchronized (this.componentLock) {
        if (this.hiltComponentManager == null) {
          this.hiltComponentManager = this.createComponentManager();
        }
      }
    }
    return this.hiltComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  private final Object componentLock = new Object();

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainInjector) generatedComponent())
          .injectMainActivity((MainActivity) Casts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.create(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}

package media.tun.recoderprivate.tile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ads.AdsActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RecordTileHiltBase extends AdsActivity implements GeneratedComponentManager<Object> {

  RecordTileHiltBase() {
    // This is registered in the constructor, so injection runs as soon as the activity gets its
    // context.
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
    // Double-checked locking on a volatile field. componentLock is a field initializer, so it is
    // set before this constructor body, and any later call, can reach it.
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
    // The flag is never reset, so repeated calls do not inject twice.
    if (!injected) {
      injected = true;
      ((RecordTileInjector) generatedComponent())
          .inject(UnsafeCasts.<RecordTileActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}

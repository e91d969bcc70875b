/*
 * Base for PlayAudioActivity that performs its dependency injection. A listener added in the
 * constructor injects once the context exists, and the injected flag stops a repeat.
 * getComponentManager builds the activity component on the first call under a lock and returns the
 * same one afterwards, and view models get Hilt's factory wrapped around the default one.
 */
package media.tun.recoderprivate.ui.play;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.ads.AdsActivity;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PlayAudioHiltBase extends AdsActivity implements GeneratedComponentManager<Object> {

  PlayAudioHiltBase() {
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

  /**
   * Read without the lock on every call, so it is volatile to make a finished assignment visible
   * to every thread.
   */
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

  /**
   * The flag prevents a second injection. The cast requires this object to be a PlayAudioActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PlayAudioInjector) generatedComponent())
          .inject(UnsafeCasts.<PlayAudioActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}

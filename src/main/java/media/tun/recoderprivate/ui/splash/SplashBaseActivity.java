package media.tun.recoderprivate.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ads.AdsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that attaches the splash activity to its Hilt activity component and injects it once.
 */
public abstract class SplashBaseActivity extends AdsActivity
    implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registered in the constructor so injection runs once the context becomes available, before the
   * activity uses its fields.
   */
  SplashBaseActivity() {
    this.registerInjector();
  }

  private void registerInjector() {
    // Inject dependencies as soon as the activity context is available.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {

        injectIfNecessary();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking over a volatile field, so concurrent first callers share one manager.
   */
  public final ActivityComponentManager getComponentManager() {
    if ((this.componentManager == null)) {
      synchronized (this.componentManagerLock) {
        if ((this.componentManager == null)) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return (this.componentManager);
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag is set first, so repeated context-available callbacks inject only once.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((SplashActivityComponent) generatedComponent()).inject(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }

  /**
   * Lets view models such as SplashViewModel be built with their injected preference manager.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

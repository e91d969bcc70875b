package media.tun.recoderprivate.ui.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ads.AdsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that attaches the settings activity to its Hilt activity component and injects it
 * once.
 */
public abstract class SettingBaseActivity extends AdsActivity
    implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The listener is registered in the constructor so it exists before the activity context becomes
   * available.
   */
  SettingBaseActivity() {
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
   * Double-checked locking: the volatile field makes the null check outside the lock see a fully
   * built manager, and the lock makes concurrent first callers create exactly one.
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
   * The flag is set before the inject call, so a second context-available callback never injects
   * twice.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((SettingActivityComponent) generatedComponent()).inject(UnsafeCasts.<SettingActivity>unsafeCast(this));
    }
  }

  /**
   * Wraps the default factory so view models created for this activity can receive injected
   * constructor arguments.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

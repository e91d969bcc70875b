/*
 * Hosts the application-wide Hilt component. The component manager creates it through the
 * supplier, which builds AppComponent with an application context module bound to this
 * application. onCreate casts this object to RecorderApplication and injects its fields before
 * calling the platform onCreate.
 */
package di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import media.tun.recoderprivate.RecorderApplication;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {

        @Override
        public Object get() {
          return AppComponent.builder()
              .setModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this))
              .build();
        }
      });

  @Override
  public void onCreate() {
    ((ApplicationInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.<RecorderApplication>unsafeCast(this));
    super.onCreate();
  }
}

/*
 * Hilt entry point installed in ActivityComponent; BaseSyncActivity casts its component to this
 * type to inject SyncActivity's fields.
 */
package media.tun.recoderprivate.ui.sync;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SyncActivity.class)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface SyncActivityInjector {
  void inject(SyncActivity syncActivity);
}

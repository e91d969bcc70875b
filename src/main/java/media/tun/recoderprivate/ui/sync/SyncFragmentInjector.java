/*
 * Hilt entry point installed in FragmentComponent; BaseSyncFragment casts its component to this
 * type and calls inject with the SyncFragment.
 */
package media.tun.recoderprivate.ui.sync;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SyncFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SyncFragmentInjector {
  void inject(SyncFragment syncFragment);
}

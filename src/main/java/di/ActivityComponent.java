/*
 * Declares the activity-scoped Hilt component. Through the Hilt activity component, the default
 * view-model factory entry point and the fragment component builder entry point, it injects the
 * recording tile and the listed activity screens. It also covers the settings and splash activity
 * components and builds the fragment components those activities need.
 */
package di;

public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent,
    media.tun.recoderprivate.tile.RecordTileInjector, media.tun.recoderprivate.ui.about.AboutAppInjector,
    media.tun.recoderprivate.ui.delete.DeleteRecordInjector, media.tun.recoderprivate.ui.lock.PinLockInjector,
    media.tun.recoderprivate.ui.main.MainInjector, media.tun.recoderprivate.ui.play.PlayAudioInjector,
    media.tun.recoderprivate.ui.settings.SettingActivityComponent,
    media.tun.recoderprivate.ui.splash.SplashActivityComponent,
    media.tun.recoderprivate.ui.sync.SyncActivityInjector {
}

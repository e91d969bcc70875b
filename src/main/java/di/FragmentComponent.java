package di;

/**
 * Gathers the fragment-level injector interfaces into one component type.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent,
    media.tun.recoderprivate.ui.about.AboutFragmentInjector,
    media.tun.recoderprivate.ui.delete.DeleteFragmentInjector, app.ui.files.FragmentInjector,
    media.tun.recoderprivate.ui.main.record.RecordFragmentInjector, media.tun.recoderprivate.ui.settings.SettingFragmentComponent,
    app.ui.notification.FragmentInjector, media.tun.recoderprivate.ui.sync.SyncFragmentInjector {
}

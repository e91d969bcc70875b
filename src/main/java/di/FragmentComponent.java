/*
 * Declares the fragment-scoped Hilt component. It supplies default view-model factories to
 * fragments and injects the about, delete, audio files, record, settings, notification settings
 * and sync fragments.
 */
package di;

public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent,
    media.tun.recoderprivate.ui.about.AboutFragmentInjector,
    media.tun.recoderprivate.ui.delete.DeleteFragmentInjector, app.ui.files.AudioFilesFragmentInjector,
    media.tun.recoderprivate.ui.main.record.RecordFragmentInjector, media.tun.recoderprivate.ui.settings.SettingFragmentComponent,
    app.ui.notification.NotificationSettingFragmentInjector, media.tun.recoderprivate.ui.sync.SyncFragmentInjector {
}

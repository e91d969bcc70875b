package di;

/**
 * Gathers the fragment-level injector interfaces into one component type.
 */
public abstract class FragmentComponent implements ha.c_2, ka.a_2.b_2, ma.a_2,
    media.tun.recoderprivate.ui.about.AboutFragmentInjector,
    media.tun.recoderprivate.ui.delete.DeleteFragmentInjector, files.FragmentInjector,
    record2.Injector, media.tun.recoderprivate.ui.settings.SettingFragmentComponent,
    notification.FragmentInjector, media.tun.recoderprivate.ui.sync.SyncFragmentInjector {
}

/*
 * Declares the injection entry point that InjectableFragment calls through its generated
 * component.
 */
package media.tun.recoderprivate.ui.main.record;

public interface RecordFragmentInjector {
    void inject(RecordFragment recordFragment);
}

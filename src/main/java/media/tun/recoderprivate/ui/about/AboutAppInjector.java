/*
 * AboutAppActivityBase.inject casts its generated component to this and calls injectActivity.
 */
package media.tun.recoderprivate.ui.about;

public interface AboutAppInjector {
    void injectActivity(AboutAppActivity aboutAppActivity);
}

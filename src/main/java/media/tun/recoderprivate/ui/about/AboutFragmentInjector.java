/*
 * AboutFragmentBase.inject casts the generated component to this and calls injectFragment.
 */
package media.tun.recoderprivate.ui.about;

public interface AboutFragmentInjector {
    void injectFragment(AboutFragment aboutFragment);
}

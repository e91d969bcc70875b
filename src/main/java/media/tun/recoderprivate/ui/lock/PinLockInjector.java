/*
 * Declares the injection entry point that the generated component must implement to fill in a
 * PinLockActivity.
 */
package media.tun.recoderprivate.ui.lock;

public interface PinLockInjector {
  void inject(PinLockActivity pinLockActivity);
}

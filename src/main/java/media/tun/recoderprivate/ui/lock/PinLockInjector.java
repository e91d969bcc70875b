package media.tun.recoderprivate.ui.lock;

public interface PinLockInjector {
  void injectPinLockActivity(PinLockActivity pinLockActivity);
}

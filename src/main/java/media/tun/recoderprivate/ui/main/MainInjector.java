package media.tun.recoderprivate.ui.main;

public interface MainInjector {
  void injectMainActivity(MainActivity mainActivity);
}

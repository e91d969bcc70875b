/*
 * Declares the injection entry point that fills in a MainActivity.
 */
package media.tun.recoderprivate.ui.main;

public interface MainInjector {
  void inject(MainActivity mainActivity);
}

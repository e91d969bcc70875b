package media.tun.recoderprivate.ui.splash;

/**
 * Implemented by the activity component to inject SplashActivity.
 */
public interface SplashActivityComponent {
  void inject(SplashActivity splashActivity);
}

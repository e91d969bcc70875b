/*
 * Declares the injection entry point that fills in a PlayAudioActivity.
 */
package media.tun.recoderprivate.ui.play;

public interface PlayAudioInjector {
  void inject(PlayAudioActivity playAudioActivity);
}

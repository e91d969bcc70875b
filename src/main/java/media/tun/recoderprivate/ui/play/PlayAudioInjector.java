package media.tun.recoderprivate.ui.play;

public interface PlayAudioInjector {
  void injectPlayAudioActivity(PlayAudioActivity playAudioActivity);
}

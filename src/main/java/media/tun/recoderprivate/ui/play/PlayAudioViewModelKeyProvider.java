package media.tun.recoderprivate.ui.play;

import inject.NullChecks;
import keys.KeyProvider;

public final class PlayAudioViewModelKeyProvider implements KeyProvider {
  public static String getViewModelKey() {
    return NullChecks.checkNotNullProvides(PlayAudioViewModelName.getViewModelName());
  }
}

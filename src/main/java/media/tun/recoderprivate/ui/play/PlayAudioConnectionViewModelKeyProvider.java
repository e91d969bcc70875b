/*
 * Supplies the key string for the audio connection view model, failing on null.
 */
package media.tun.recoderprivate.ui.play;

import di.scoped.Preconditions;

public final class PlayAudioConnectionViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PlayAudioConnectionViewModelName.getViewModelName());
  }
}

/*
 * Supplies the play view model's key string, failing on null.
 */
package media.tun.recoderprivate.ui.play;

import di.scoped.Preconditions;

public final class PlayAudioViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PlayAudioViewModelName.getViewModelName());
  }
}

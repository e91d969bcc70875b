/*
 * Stores whether recordings are named by hand, kept as a boolean preference.
 */
package media.tun.recoderprivate.ui.main.record;

import androidx.lifecycle.ViewModel;

import prefs.AppPreferenceManager;

public final class RecordViewModel extends ViewModel {
  private final AppPreferenceManager preferences;

  public RecordViewModel(AppPreferenceManager appPreferenceManager) {
    super();
    this.preferences = appPreferenceManager;
  }

  public final boolean isManualRecordNameEnabled() {
    // If the "_d" key has never been written, the result is true.
    return preferences.getBoolean("_d", true);
  }

  public final void setManualRecordNameEnabled(boolean enable) {
    preferences.putBoolean("_d", enable);
  }
}

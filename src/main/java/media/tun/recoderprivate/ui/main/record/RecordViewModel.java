package media.tun.recoderprivate.ui.main.record;

import androidx.lifecycle.ViewModel;

import prefs.AppPreferenceManager;

public final class RecordViewModel extends ViewModel {
  private final AppPreferenceManager preferences;

  public RecordViewModel(AppPreferenceManager appPreferenceManager) {
    super();
    this.preferences = appPreferenceManager;
  }

  public final boolean isRecordingEnabled() {
    return preferences.getBoolean("_d", true);
  }

  public final void setRecordingEnabled(boolean enable) {
    preferences.putBoolean("_d", enable);
  }
}

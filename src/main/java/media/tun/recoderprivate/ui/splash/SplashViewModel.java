package media.tun.recoderprivate.ui.splash;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferenceManager;

public final class SplashViewModel extends ViewModel {
  private final AppPreferenceManager appPreferenceManager;

  public SplashViewModel(AppPreferenceManager appPreferenceManager) {
    super();
    Intrinsics.checkNotNullParameter(appPreferenceManager, "appPreferenceManager");
    this.appPreferenceManager = appPreferenceManager;
  }

  /**
   * Any non-empty stored PIN counts as enabled; a missing or empty value means no lock.
   */
  public final boolean isPinLockEnabled() {
    return !TextUtils.isEmpty(this.appPreferenceManager.getString("PREF_PIN_LOCK", ""));
  }
}

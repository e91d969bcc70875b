package media.tun.recoderprivate.ui.settings;

import items.SwitchSettingItem;
import items.ValueSettingItem;

import android.content.Context;
import android.media.MediaRecorder;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import media.tun.recoderprivate.R;

public final class SettingItemFactory {
  public static final SettingItemFactory instance = new SettingItemFactory();
  private SettingItemFactory() {
    super();
  }

  /**
   * Only these five MediaRecorder audio sources have labels; any other stored value throws, which
   * would fail the whole settings list built below.
   */
  public final int getAudioSourceStringRes(int value) {
    switch (value) {
      case MediaRecorder.AudioSource.DEFAULT:
        return R.string.source_default;
      case MediaRecorder.AudioSource.MIC:
        return R.string.mic;
      case MediaRecorder.AudioSource.CAMCORDER:
        return R.string.camcorder;
      case MediaRecorder.AudioSource.VOICE_RECOGNITION:
        return R.string.voice_recognition;
      case MediaRecorder.AudioSource.VOICE_PERFORMANCE:
        return R.string.voice_performance;
      default:
        throw new IllegalArgumentException(value + " invalid");
    }
  }

  /**
   * Ids 0 and 1 have their own texts; every other id, negative ones included, falls back to the
   * new-message text.
   */
  public final int getCustomNotificationTextRes(int notificationId) {
    switch (notificationId) {
      case 0:
        return R.string.rp_new_application_install;
      case 1:
        return R.string.rp_friend_request_description;
      default:
        return R.string.rp_have_new_message;
    }
  }

  /**
   * position indexes the custom_notification array directly; an index outside the array throws
   * ArrayIndexOutOfBoundsException.
   */
  public final String getCustomNotificationName(Context context, int position) {
    Intrinsics.checkNotNullParameter(context, "context");
    String name = context.getResources().getStringArray(R.array.custom_notification)[position];
    Intrinsics.checkNotNullExpressionValue(name, "context.resources.getStr…m_notification)[position]");
    return name;
  }

  /**
   * Index 0 and 1 map to fixed labels and any other index to the last label; must stay in step
   * with getCustomNotificationIconRes.
   */
  public final int getCustomNotificationTitleRes(int index) {
    switch (index) {
      case 0:
        return R.string.rp_play_store;
      case 1:
        return R.string.rp_friend_request;
      default:
        return R.string.rp_messenger;
    }
  }

  /**
   * Uses the same index mapping as getCustomNotificationTitleRes, so a label and its icon always match.
   */
  public final int getCustomNotificationIconRes(int index) {
    switch (index) {
      case 0:
        return R.drawable.ic_playstore;
      case 1:
        return R.drawable.ic_facebook;
      default:
        return R.drawable.ic_messenger;
    }
  }

  /**
   * position indexes language_options directly, so a stored index past the array end throws.
   */
  public final String getLanguageName(Context context, int position) {
    Intrinsics.checkNotNullParameter(context, "context");
    String name = context.getResources().getStringArray(R.array.language_options)[position];
    Intrinsics.checkNotNullExpressionValue(name, "context.resources.getStr…nguage_options)[position]");
    return name;
  }

  /**
   * The order of this list is the order rows appear in; the defaults used here (MIC source,
   * quality 3, first language) must be valid indexes. Lock app reads as on whenever a non-empty
   * PIN is stored.
   */
  public final List<ValueSettingItem> buildSettingItems(Context context, SettingViewModel viewModel) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    return CollectionsKt.listOf(new ValueSettingItem[]{new ValueSettingItem(context.getString(R.string.setting_source), context.getString(getAudioSourceStringRes(viewModel.getInt("AUDIO_SOURCE", MediaRecorder.AudioSource.MIC)))), new ValueSettingItem(context.getString(R.string.setting_quality), getAudioQualityName(context, viewModel.getInt("AUDIO_QUALITY", 3))), new SwitchSettingItem(context.getString(R.string.setting_vibrate), context.getString(R.string.rp_vibrate_mode_content), viewModel.getBoolean("VIBRATE_RECORDING", false)), new SwitchSettingItem(context.getString(R.string.setting_secret_mode), context.getString(R.string.rp_secret_mode_content), viewModel.getBoolean("SECRET_MODE", false)), new ValueSettingItem(context.getString(R.string.rp_custom_notification), getCustomNotificationName(context, viewModel.getInt("_a", 0))), new ValueSettingItem(context.getString(R.string.setting_language), getLanguageName(context, viewModel.getInt("LANGUAGES", 0))), new SwitchSettingItem(context.getString(R.string.setting_lock_app), context.getString(R.string.rp_lock_app_content), !Intrinsics.areEqual(viewModel.getString("PREF_PIN_LOCK", ""), "")), new SwitchSettingItem(context.getString(R.string.night_mode), context.getString(R.string.night_mode_desc), viewModel.getBoolean("_c", false)), new SwitchSettingItem(context.getString(R.string.manual_record_name), context.getString(R.string.manual_record_name_desc), viewModel.getBoolean("_d", true))});
  }

  /**
   * Default quality index 3 needs the audio_quality array to hold at least four entries.
   */
  public final String getAudioQualityName(Context context, int index) {
    Intrinsics.checkNotNullParameter(context, "context");
    String name = context.getResources().getStringArray(R.array.audio_quality)[index];
    Intrinsics.checkNotNullExpressionValue(name, "context.resources.getStr….audio_quality)[position]");
    return name;
  }

  /**
   * Only the quality and language keys have option labels; any other key returns null.
   */
  public final String getOptionLabel(Context context, String key, int selectedIndex) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(key, "key");
    return Intrinsics.areEqual(key, "AUDIO_QUALITY") ? this.getAudioQualityName(context, selectedIndex) : (Intrinsics.areEqual(key, "LANGUAGES") ? this.getLanguageName(context, selectedIndex) : null);
  }
}

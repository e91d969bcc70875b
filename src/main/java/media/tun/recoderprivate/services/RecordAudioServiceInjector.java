package media.tun.recoderprivate.services;

import prefs.AppPreferenceManager;
import record.GetNewRecordNameUseCase;
import record.InsertOrUpdateRecordUseCase;

/**
 * Static setters that write injected values straight into the service's fields.
 */
public final class RecordAudioServiceInjector {
  /**
   * Each setter assigns straight into a field of the given service, so those fields must stay
   * visible within this package. A null argument is stored as it is.
   */
  public static void setAppPreferenceManager(RecordAudioService instance,
      AppPreferenceManager appPreferenceManager) {
    instance.appPreferenceManager = appPreferenceManager;
  }

  public static void setInsertOrUpdateRecordUseCase(RecordAudioService instance,
      InsertOrUpdateRecordUseCase insertOrUpdateRecordUseCase) {
    instance.insertOrUpdateRecordUseCase = insertOrUpdateRecordUseCase;
  }

  public static void setGetNewRecordNameUseCase(RecordAudioService instance,
      GetNewRecordNameUseCase getNewRecordNameUseCase) {
    instance.getNewRecordNameUseCase = getNewRecordNameUseCase;
  }

  public static void setNotificationHelper(RecordAudioService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}

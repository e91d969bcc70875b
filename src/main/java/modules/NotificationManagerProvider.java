package modules;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerProvider {
  public static NotificationManager provide(Context context) {
    // Looks the service up on every call; a null from getSystemService stays null.
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }
}

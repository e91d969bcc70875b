package app.ui.notification;

import di.scoped.Preconditions;

/** Provides the notification settings view model's class name. */
public final class ViewModelKeyProvider {
  /**
   * Passes the class name through na.c_2.c before returning it.
   */
  public static String provide() {
    return Preconditions.checkNotNullProvides(ViewModelClassNameHolder.viewModelClassName());
  }
}

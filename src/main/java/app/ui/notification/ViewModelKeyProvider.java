package app.ui.notification;

import di.scoped.Preconditions;

/** Provides the notification settings view model's class name. */
public final class ViewModelKeyProvider {
  /**
   * Passes the class name through Preconditions.checkNotNullFromProvides before returning it.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ViewModelClassNameHolder.viewModelClassName());
  }
}

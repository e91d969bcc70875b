package app.ui.notification;

import ib.a_2;

/** Provides the notification settings view model's class name. */
public final class ViewModelKeyProvider implements a_2  {
  /**
   * Passes the class name through na.c_2.c before returning it.
   */
  public static String provide() {
    return na.c_2.c(ViewModelClassNameHolder.viewModelClassName());
  }
}

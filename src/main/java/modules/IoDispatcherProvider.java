package modules;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Dispatcher every use case runs its work on.
 */
public final class IoDispatcherProvider {
  /**
   * The shared IO dispatcher, sized for blocking disk and database work.
   */
  public static CoroutineDispatcher provide() {
    return Dispatchers.getIO();
  }
}

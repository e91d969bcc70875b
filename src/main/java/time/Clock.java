package time;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Dispatcher every use case runs its work on.
 */
public final class Clock {
  public static CoroutineDispatcher provide() {
    return Dispatchers.getIO();
  }
}

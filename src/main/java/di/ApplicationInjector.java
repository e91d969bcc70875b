/*
 * Implemented by the singleton component to inject fields into the RecorderApplication instance.
 */
package di;

import media.tun.recoderprivate.RecorderApplication;

public interface ApplicationInjector {
  void inject(RecorderApplication instance);
}

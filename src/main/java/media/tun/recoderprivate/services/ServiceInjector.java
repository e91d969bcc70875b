package media.tun.recoderprivate.services;

/**
 * Implemented by the service component to inject RecordAudioService.
 */
public interface ServiceInjector {
  /**
   * The component implements this and fills the fields of the given service.
   */
  void inject(RecordAudioService recordAudioService);
}

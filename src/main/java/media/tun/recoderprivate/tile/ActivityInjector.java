package media.tun.recoderprivate.tile;

/**
 * Implemented by the activity component to inject RecordTileActivity.
 */
public interface ActivityInjector {
  void inject(RecordTileActivity recordTileActivity);
}

package media.tun.recoderprivate.tile;

/**
 * Implemented by the activity component to inject RecordTileActivity.
 */
public interface RecordTileInjector {
  void inject(RecordTileActivity recordTileActivity);
}

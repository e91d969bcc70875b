/*
 * Holds the fully qualified SyncViewModel class name returned through SyncViewModelKey.
 */
package media.tun.recoderprivate.ui.sync;

public final class SyncViewModelNames {
  public SyncViewModelNames() {
  }

  public static String getViewModelClassName() {
    return "media.tun.recoderprivate.ui.sync.SyncViewModel";
  }
}

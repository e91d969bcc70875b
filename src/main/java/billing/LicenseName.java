package billing;

public final class LicenseName {
  public static String getName() {
    // A fully qualified view model class name, kept as a fixed string.
    return "media.tun.recoderprivate.ui.main.billing.LicenseViewModel";
  }
}

package app.billing;

public final class BillingName {
  public static String getName() {
    // The view model's fully qualified class name, kept as a fixed string.
    return "media.tun.recoderprivate.ui.main.billing.BillingViewModel";
  }
}

package app.ui.files;

public final class FilesViewName {
  public static String getViewName() {
    // A fully qualified view model class name, kept as a fixed string.
    return "media.tun.recoderprivate.ui.main.file.FilesViewModel";
  }
}

package app.ui.files;

import app.review.ReviewHelper;

public final class FilesFragmentInjector {
  public static void inject(AudioFilesFragment instance, ReviewHelper reviewHelper) {
    // Assigns the field directly, so reviewHelper must be visible within package app.ui.files.
    instance.reviewHelper = reviewHelper;
  }
}

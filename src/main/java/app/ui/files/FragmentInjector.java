package app.ui.files;

/**
 * Implemented by the fragment component to inject AudioFilesFragment.
 */
public interface FragmentInjector {
  void inject(AudioFilesFragment audioFilesFragment);
}

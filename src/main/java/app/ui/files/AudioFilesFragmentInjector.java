package app.ui.files;

/**
 * Implemented by the fragment component to inject AudioFilesFragment.
 */
public interface AudioFilesFragmentInjector {
  /**
   * Called once per fragment instance, from AudioFilesHiltBase.inject.
   */
  void inject(AudioFilesFragment audioFilesFragment);
}

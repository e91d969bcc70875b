package app.ui.notification;

/**
 * Injects the dependencies of NotificationSettingFragment; called once from injectIfNeeded.
 */
public interface NotificationSettingFragmentInjector {
    /**
     * Implemented by the fragment's generated component, and the cast in injectIfNeeded relies on
     * that.
     */
    void inject(NotificationSettingFragment fragment);
}

package app.ui.notification;

/**
 * Injects the dependencies of NotificationSettingFragment; called once from injectIfNeeded.
 */
public interface FragmentInjector {
    void inject(NotificationSettingFragment fragment);
}

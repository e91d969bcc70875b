package analytics

/**
 * Events the app reports; each is logged under its name in lower case.
 */
enum class AnalyticsEvent {
    SYNC_COMPLETED,
    /**
     * Lower-casing drops the word boundary, so this is logged as "settingsopened".
     */
    SettingsOpened,
}

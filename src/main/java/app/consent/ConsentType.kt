package app.consent

/**
 * The kinds of consent Firebase distinguishes.
 */
enum class ConsentType {
    ANALYTICS_STORAGE,
    AD_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}

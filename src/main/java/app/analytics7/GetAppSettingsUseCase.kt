package app.analytics7

/**
 * The app settings analytics reads.
 */
interface GetAppSettingsUseCase

package app.tasks

import app.locator2.SettingsStore

/**
 * Use Case zum Speichern der Tracking-Consents (Firebase, Crashlytics)
 * und des Dialog-Status.
 */
class ConsentSettingsSaver(
    private val firebaseAllowed: Boolean,
    private val crashlyticsAllowed: Boolean,
    private val dialogOpen: Boolean,
    private val trackingConsentRepository: SettingsStore,
) : SuspendTask() {

    companion object {
        const val STATE_COUNT = 8
    }

    /**
     * Settings data class for the legacy tracking consents
     */
    private data class LegacyConsentSettings(
        val firebaseAllowed: Boolean,
        val crashlyticsAllowed: Boolean,
        val dialogOpen: Boolean,
    )


    override suspend fun execute(): Result<Unit> {

        return try {
            // The passed dialogOpen is stored first and then overwritten with false below, so the
            // stored dialog state always ends closed.
            applyConsentSettings(LegacyConsentSettings(
                firebaseAllowed = firebaseAllowed,
                crashlyticsAllowed = crashlyticsAllowed,
                dialogOpen = dialogOpen,
            ))

            // Dialog is always closed afterwards
            trackingConsentRepository.setThirdConsent(false)


            Result.success(Unit)
        } catch (e: Exception) {
            // Any exception from a store write becomes a failed Result. Writes that already ran
            // stay stored, so the Firebase flag can be saved while the Crashlytics flag is not.
            Result.failure(e)
        }

    }

    /**
     * Verarbeitet legacy Tracking-Consents (Firebase, Crashlytics) und den Dialog-Status
     */
    private suspend fun applyConsentSettings(settings: LegacyConsentSettings) {
        // Each consent is written by its own call, in this order.
        trackingConsentRepository.setFirstConsent(settings.firebaseAllowed)
        trackingConsentRepository.setSecondConsent(settings.crashlyticsAllowed)
        trackingConsentRepository.setThirdConsent(settings.dialogOpen)
    }


}

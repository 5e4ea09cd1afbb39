package app.locator2

import kotlinx.coroutines.flow.Flow

/**
 * The stored tracking consents (see app.consent3.TrackingConsentRepository): the first is the
 * analytics consent, the second the crash report consent, the third the consent dialog's open flag.
 */
interface SettingsStore {
    val firstConsentFlow: Flow<Boolean>
    val secondConsentFlow: Flow<Boolean>

    suspend fun setFirstConsent(consent: Boolean)
    suspend fun setSecondConsent(consent: Boolean)
    suspend fun setThirdConsent(consent: Boolean)
}

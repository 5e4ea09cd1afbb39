/*
 * Translates the app's consent state and consent type into the matching Firebase Analytics enum
 * values, one case each, so consent switches can be handed to the Firebase SDK.
 */
package app.analytics.consent

import app.consent.ConsentState
import app.consent.ConsentType
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Maps the app's consent values to Firebase's.
 */
object ConsentMapper {
    /**
     * The when has no else branch, so adding a ConsentState value stops compilation until it is
     * mapped here; the same holds for ConsentType below.
     */
    fun toFirebaseStatus(consent: ConsentState): FirebaseAnalytics.ConsentStatus = when (consent) {
        ConsentState.GRANTED -> FirebaseAnalytics.ConsentStatus.GRANTED
        ConsentState.DENIED -> FirebaseAnalytics.ConsentStatus.DENIED
    }

    fun toFirebaseType(type: ConsentType): FirebaseAnalytics.ConsentType = when (type) {
        ConsentType.ANALYTICS_STORAGE -> FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
        ConsentType.AD_STORAGE -> FirebaseAnalytics.ConsentType.AD_STORAGE
        ConsentType.AD_USER_DATA -> FirebaseAnalytics.ConsentType.AD_USER_DATA
        ConsentType.AD_PERSONALIZATION -> FirebaseAnalytics.ConsentType.AD_PERSONALIZATION
    }
}

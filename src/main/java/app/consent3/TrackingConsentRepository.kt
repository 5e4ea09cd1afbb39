/*
 * Implements SettingsStore over the consent DataStore: two flows read Boolean flags and fall back
 * to false when a key is unset, and three setters each write one flag inside a transactional edit.
 */
package app.consent3

import androidx.datastore.preferences.core.edit

import android.content.Context

import app.locator2.SettingsStore

import kotlinx.coroutines.flow.map

class TrackingConsentRepository(private val context: Context) : SettingsStore {
    /**
     * Because this is a getter, each read builds a new flow, and that flow emits on every change
     * to the store, not only to this key.
     */
    override val firstConsentFlow get() = context.getConsentDataStore().data.map { it[TrackingKeys.INSTANCE.firebaseTrackingAllowed] ?: false }
    override val secondConsentFlow get() = context.getConsentDataStore().data.map { it[TrackingKeys.INSTANCE.crashlyticsTrackingAllowed] ?: false }

    override suspend fun setFirstConsent(consent: Boolean) {
        context.getConsentDataStore().edit {
            it[TrackingKeys.INSTANCE.firebaseTrackingAllowed] = consent
        }
    }

    override suspend fun setSecondConsent(consent: Boolean) {
        context.getConsentDataStore().edit {
            it[TrackingKeys.INSTANCE.crashlyticsTrackingAllowed] = consent
        }
    }

    /**
     * Writes usercentricsDialogOpen, a key that neither flow above reads.
     */
    override suspend fun setThirdConsent(consent: Boolean) {
        context.getConsentDataStore().edit {
            it[TrackingKeys.INSTANCE.usercentricsDialogOpen] = consent
        }
    }

    companion object
}

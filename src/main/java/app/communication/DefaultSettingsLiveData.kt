/*
 * Mediator of update statuses that starts out holding CommunicationStatus(null, null) instead of
 * no value.
 */
package app.communication

import androidx.lifecycle.MediatorLiveData

class DefaultSettingsLiveData: MediatorLiveData<CommunicationStatus>() {

    init {
        value =
            CommunicationStatus(null,  null)
    }
}

/*
 * Forwards each store check-in, by store id, to the analytics tracker's membership events.
 */
package app.render

import app.tracking.AnalyticsTracker

class TrackStoreCheckinUseCaseImpl : TrackStoreCheckinUseCase() {
    override fun trackStoreCheckin(storeId: String) {
        AnalyticsTracker.MembershipEvents.trackCheckIn(storeId)
    }
}

package app.loyalty.checkin

import app.resource.ResourceState
import kotlinx.coroutines.flow.Flow

/**
 * The logged-in customer's store visits, one state per load, as the loyalty screens observe them
 * (StoreVisitsSource passes on their number).
 */
abstract class StoreVisitsSourceBase {
    abstract fun observeVisits(page: Int? = null, pageSize: Int? = null, refresh: Boolean = false): Flow<ResourceState<*>>
}

package data.flow

import app.content.EngagementMessage
import app.resource.ResourceState
import kotlinx.coroutines.flow.Flow

/**
 * The customer's store visits as a flow (served by the dependency strategy).
 */
interface StoreVisitsFlowSource {
    /** The engagement messages of the store-visit token collection. */
    fun getEngagementMessages(): Flow<ResourceState<List<EngagementMessage>>>
}

package app.loyalty.checkin

import app.content.CheckInResult
import app.resource.ResourceState
import kotlinx.coroutines.flow.Flow

/**
 * The check-in at a store with the engagement messages shown for it (CheckInViewModel calls it with
 * the store id).
 */
interface EngagementMessagesSource {

    fun getEngagementMessages(storeId: String): Flow<ResourceState<CheckInResult>>

    operator fun invoke(storeId: String): Flow<ResourceState<CheckInResult>> = getEngagementMessages(storeId)
}

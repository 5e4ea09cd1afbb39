package data.flow

import app.content.StoreVisitEngagementMessages
import app.resource.ResourceState
import kotlinx.coroutines.flow.Flow

/**
 * The store-visit collection's engagement messages (finish, success, failure) the check-in shows.
 */
interface GetStoreVisitEngagementMessagesUseCase {
    operator fun invoke(): Flow<ResourceState<StoreVisitEngagementMessages>>
}

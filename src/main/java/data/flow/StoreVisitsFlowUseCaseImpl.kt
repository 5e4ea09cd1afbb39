/*
 * Turns the source's flat message list into one message per check-in outcome, keeping each
 * emission's status and error.
 */
package data.flow

import app.content.StoreVisitEngagementMessages
import app.resource.ResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreVisitsFlowUseCaseImpl(private val storeVisitsFlowSource: StoreVisitsFlowSource) : StoreVisitsFlowUseCase,
    GetStoreVisitEngagementMessagesUseCase {

    /** Each check-in outcome takes the message whose status names it. */
    override fun invoke(): Flow<ResourceState<StoreVisitEngagementMessages>> =
        storeVisitsFlowSource.getEngagementMessages().map { state ->
            val messages = state.data.orEmpty()
            // The first match wins and case is ignored, so "Success" matches "success"; with no
            // match the outcome has no message.
            fun byStatus(status: String) = messages.firstOrNull { it.status.equals(status, ignoreCase = true) }
            ResourceState(state.status, StoreVisitEngagementMessages(byStatus("finish"), byStatus("success"), byStatus("failure")), state.error)
        }
}

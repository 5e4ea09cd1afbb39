/*
 * Turns a logged-in customer's store check-in into one stream of ResourceState<CheckInResult>. The
 * public method first needs a logged-in user. It then watches the engagement messages stream, and
 * only after those messages load does it start the store visit creation flow. Each visit state is
 * paired with overlay content built from the loaded messages. Loading and error states from either
 * stage pass through as loading or error results, and a missing user or customer id ends in a
 * single error emission.
 */
package app.loyalty.checkin

import app.checkout2.toCustomerProfile
import app.content.CheckInResult
import app.content.StoreVisitEngagementMessages
import app.content.StoreVisitResponse
import app.customer.GetLoggedUserUseCase
import customer.CustomerIdentifier
import app.resource.ResourceState
import data.flow.GetStoreVisitEngagementMessagesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class StoreVisitEngagementMessagesRepository(
    private val getStoreVisitEngagementMessagesUseCase: GetStoreVisitEngagementMessagesUseCase,
    private val createStoreVisitInUseCase: CreateStoreVisitInUseCase,
    private val getLoggedUserUseCase: GetLoggedUserUseCase
) : EngagementMessagesSource {

    /**
     * The transform handles each messages emission in turn: loading and error pass through, and a
     * success hands over to the visit flow. emitAll suspends until that visit flow completes, so a
     * later messages emission is only handled after the current check-in attempt finishes.
     */
    override fun getEngagementMessages(storeId: String): Flow<ResourceState<CheckInResult>> =
        getLoggedUserUseCase()?.let { user ->
            user.toCustomerProfile().let { customerId ->
                // Fetch engagement messages and store visit status in a combined flow
                getStoreVisitEngagementMessagesUseCase.invoke().transform { messagesResource ->
                    when (messagesResource.status) {
                        ResourceState.Status.LOADING -> emit(ResourceState.loading())
                        ResourceState.Status.SUCCESS -> emitAll(buildMessagesFlow(messagesResource, customerId, storeId))
                        // A null error or null message falls back to the fixed text, so the error
                        // state always carries a message.
                        ResourceState.Status.ERROR -> emit(ResourceState.error(messagesResource.error?.message?: "An error occurred while fetching engagement messages"))
                    }
                }
            }
        }?: flow { emit(ResourceState.error("Customer is not logged in or available")) }

    private fun buildMessagesFlow(
        messagesResource: ResourceState<StoreVisitEngagementMessages>,
        customerId: CustomerIdentifier?,
        storeId: String
    ): Flow<ResourceState<CheckInResult>> {
        // The customer id parameter is nullable, so a profile that yields no identifier still gets
        // the same not-logged-in error as a missing user, but only once messages have loaded.
        if (customerId == null) {
            return flow {
                emit(
                    ResourceState.error(
                        message = "Customer is not logged in or available"
                    )
                )
            }
        }

        // The data is read once and shared by every mapped visit state; it may be null, and the
        // mappers receive it as is.
        val messages = messagesResource.data

        return createStoreVisitInUseCase(customerId = customerId, idStore = storeId, null).map { result ->
            when (result.status) {
                ResourceState.Status.LOADING -> ResourceState.loading()

                ResourceState.Status.SUCCESS -> {
                    // Null data or any response other than CheckIns and Completed becomes an error
                    // with no payload.
                    when (val data = result.data) {
                        is StoreVisitResponse.CheckIns -> ResourceState.success(
                            data = CheckInResult.Success(
                                checkInOverlayState = StoreVisitMessageMapper.mapSuccess(messages)
                            )
                        )
                        is StoreVisitResponse.Completed -> {
                            ResourceState.success(
                                data = CheckInResult.Finish(
                                    checkInOverlayState = StoreVisitMessageMapper.mapFinish(messages)
                                )
                            )
                        }
                        else -> ResourceState.error(
                            message = "Unknown response type"
                        )
                    }
                }

                ResourceState.Status.ERROR -> {
                    // An error status can still carry a StoreVisitResponse payload, which decides
                    // the failure reason below.
                    val failureData = result.data
                    // Only Error maps to NetworkReason; any other value, including null
                    // data, maps to UnknownReason.
                    val failureReason = when (failureData) {
                        is StoreVisitResponse.Error -> CheckInResult.FailureReason.NetworkReason
                        StoreVisitResponse.MaxCheckIns -> CheckInResult.FailureReason.UnknownReason
                        else -> CheckInResult.FailureReason.UnknownReason
                    }

                    // Unlike the unknown-type error in the success branch, this error carries
                    // Failure data with overlay content, so consumers can still show the failure
                    // overlay.
                    ResourceState.error(
                        data = CheckInResult.Failure(
                            checkInOverlayState = StoreVisitMessageMapper.mapFailure(messages),
                            reason = failureReason
                        )
                    )
                }
            }
        }
    }
}

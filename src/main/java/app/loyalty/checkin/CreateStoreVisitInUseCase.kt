package app.loyalty.checkin

import app.content.StoreVisitResponse
import app.resource.ResourceState
import customer.CustomerIdentifier
import kotlinx.coroutines.flow.Flow

/**
 * Checks the customer in at a store (LoyaltyStoreVisitSource), reporting the check-in state.
 */
abstract class CreateStoreVisitInUseCase {
    abstract fun execute(customer: CustomerIdentifier, storeNumber: String, store: String?): Flow<ResourceState<StoreVisitResponse>>

    operator fun invoke(customerId: CustomerIdentifier, idStore: String, store: String?): Flow<ResourceState<StoreVisitResponse>> =
        execute(customerId, idStore, store)
}

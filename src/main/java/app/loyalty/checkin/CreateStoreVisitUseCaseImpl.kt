/*
 * Binds the store visits flow, the engagement messages source and the logged-in user lookup to the
 * CreateStoreVisitUseCase type.
 */
package app.loyalty.checkin

import app.customer.GetLoggedUserUseCase
import data.flow.StoreVisitsFlowUseCase

class CreateStoreVisitUseCaseImpl(
    private val storeVisitsFlowUseCase: StoreVisitsFlowUseCase,
    private val engagementMessagesSource: EngagementMessagesSource,
    private val getLoggedUserUseCase: GetLoggedUserUseCase,
) : CreateStoreVisitUseCase

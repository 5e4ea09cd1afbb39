package data.flow

/**
 * The customer's store visits as the check-in screens use them (served by the dependency strategy).
 */
interface StoreVisitsFlowUseCase

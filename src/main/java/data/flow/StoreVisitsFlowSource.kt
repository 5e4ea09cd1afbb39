package data.flow

/**
 * The customer's store visits as a flow (served by the dependency strategy).
 */
interface StoreVisitsFlowSource

package app.loyalty.checkin

/**
 * Records a visit at a store (served by the dependency strategy).
 */
interface CreateStoreVisitUseCase

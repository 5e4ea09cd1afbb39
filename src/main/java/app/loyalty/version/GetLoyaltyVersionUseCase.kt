package app.loyalty.version

/**
 * Which loyalty programme version the app shows (served by the dependency strategy; LoyaltyViewModel
 * takes it).
 */
interface GetLoyaltyVersionUseCase

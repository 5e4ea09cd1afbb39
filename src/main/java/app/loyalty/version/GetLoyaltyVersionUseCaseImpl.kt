/*
 * Implements the memberless GetLoyaltyVersionUseCase and adds no behaviour.
 */
package app.loyalty.version

class GetLoyaltyVersionUseCaseImpl : GetLoyaltyVersionUseCase

package app.customer.domain

/**
 * The customer's profile as the customer screens use it (served by the dependency strategy).
 */
interface CustomerProfileUseCase

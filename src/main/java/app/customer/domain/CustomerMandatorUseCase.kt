package app.customer.domain

/**
 * The customer's market as the customer screens use it (served by the dependency strategy).
 */
interface CustomerMandatorUseCase

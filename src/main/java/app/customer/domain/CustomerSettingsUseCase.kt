package app.customer.domain

/**
 * The customer's settings as the customer screens use them (served by the dependency strategy).
 */
interface CustomerSettingsUseCase

package app.customer.domain

/**
 * Whether a customer belongs to the chosen market (served by the dependency strategy).
 */
interface CustomerMandatorCheck

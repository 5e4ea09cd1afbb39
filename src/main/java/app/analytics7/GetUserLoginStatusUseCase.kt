package app.analytics7

/**
 * Tells analytics whether the customer is signed in.
 */
interface GetUserLoginStatusUseCase

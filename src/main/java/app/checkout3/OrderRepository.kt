package app.checkout3

/**
 * The orders placed from the basket, as RepositoryLocator hands them out. Members come in with the
 * checkout screens that call them.
 */
interface OrderRepository

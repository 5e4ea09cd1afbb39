package checkout

/**
 * The customer's basket, as RepositoryLocator hands it out; BasketRepositoryImpl implements it.
 * Members come in with the basket screens that call them.
 */
interface BasketRepository

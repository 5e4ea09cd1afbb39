package customer

/**
 * The customer a store-visit query is made for (StoreVisitsProvider). TokenRepository names it
 * identity.CustomerIdentifier and CustomerMapper app.customer.CustomerIdentifier; its fields come in
 * with those callers.
 */
class CustomerIdentifier

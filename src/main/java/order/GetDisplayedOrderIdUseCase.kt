package order

/**
 * Picks the order id displayed for an order. The strategies serve it as checkout2.OrderIdSource
 * (createFilterService: OrderIdResolver, or OmsOrderIdResolver where the market uses OMS ids).
 */
typealias GetDisplayedOrderIdUseCase = checkout2.OrderIdSource

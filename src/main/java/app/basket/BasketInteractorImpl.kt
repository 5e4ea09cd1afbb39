/*
 * Loads the basket by handing each invocation straight to the basket repository's getBasket.
 */
package app.basket

import checkout.BasketRepository

class BasketInteractorImpl(private val basketRepository: BasketRepository) : BasketInteractor {
    override fun invoke() = basketRepository.getBasket()
}

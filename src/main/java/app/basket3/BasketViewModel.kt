/*
 * Exposes the repository's basket as LiveData, returning the repository's LiveData directly
 * without transforming it.
 */
package app.basket3

import androidx.lifecycle.LiveData
import app.checkout.BasketRepository

class BasketViewModel constructor(
    private val basketRepository: BasketRepository
) : BaseViewModel() {
    override fun basketLiveData(): LiveData<Basket?> {
        return basketRepository.getBasket()
    }
}

/*
 * Suspends until the fragment's checkoutBasket source yields its first data value, which may be
 * null.
 */
package checkout

import app.util5.dataOnly
import com.brisadex.repositories.network.dralelor.dto.Basket
import de.renrifen.mad.core.livedata.nullableFirstValue

class ObserveBasketStatusAction(
    private val fragment: CheckoutFragment,
) {
    suspend operator fun invoke(): Basket? = nullableFirstValue(fragment.checkoutBasket().dataOnly())
}

/*
 * Suspends for the first data value from the fragment's basketValues observed with false, which
 * may be null.
 */
package checkout

import app.util5.dataOnly
import com.brisadex.repositories.network.dralelor.dto.Basket
import de.renrifen.mad.core.livedata.nullableFirstValue

class ObserveBasketValueAction(
    private val fragment: CheckoutFragment,
) {
    suspend operator fun invoke(): Basket? = nullableFirstValue(fragment.basketValues().observe(false).dataOnly())
}

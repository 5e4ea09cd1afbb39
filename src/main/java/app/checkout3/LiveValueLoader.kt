/*
 * Invoking an instance suspends and returns the first loaded value from the checkout's baskets
 * stream, possibly null.
 */
package app.checkout3

import app.util5.filterLoaded
import de.renrifen.mad.core.livedata.nullableFirstValue

class LiveValueLoader (private val checkout: CheckoutService) {

    suspend operator fun invoke() =
        checkout.baskets().n(false).filterLoaded().nullableFirstValue()
}

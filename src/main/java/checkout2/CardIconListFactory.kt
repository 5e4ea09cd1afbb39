/*
 * Builds the list of card-brand icons shown for a mandator's country. Every country gets
 * Mastercard, Visa and Amex in that order, the US country adds Discover, and the AU country adds
 * eftpos.
 */
package checkout2

import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator

class CardIconListFactory {
    fun createIconList(mandator: Mandator): CardIconList {
        val visaIcon = R.drawable.visa
        val mcIcon = R.drawable.mastercard
        val amexIcon = R.drawable.amex
        val discover = R.drawable.discover
        val eftpos = R.drawable.eftpos

        // Matching is on the country value, so any mandator whose country equals the US or AU
        // country gets that longer list.
        return when (mandator.country) {
            Mandator.US.country -> {
                CardIconList(listOf(mcIcon, visaIcon, amexIcon, discover))
            }
            Mandator.AU.country -> {
                CardIconList(listOf(mcIcon, visaIcon, amexIcon, eftpos))
            }
            else -> {
                CardIconList(listOf(mcIcon, visaIcon, amexIcon))
            }
        }
    }
}

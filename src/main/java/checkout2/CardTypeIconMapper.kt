/*
 * Maps a card-type string to a brand icon drawable by checking the lowercased type against each
 * AdyenCardType key set.
 */
package checkout2

import com.brisadex.brisadex.R
import com.brisadex.repositories.network.dralelor.dto.AdyenCardType

class CardTypeIconMapper : CardIconResolver {
    override fun resolveIconRes(cardType: String): Int {
        // Input is lowercased first, so only lowercase entries in the key sets can ever match.
        val normalizedType = cardType.lowercase()
        // Sets are checked in order, so a type in several sets gets the first brand's icon, and
        // unknown types get a transparent icon.
        return when {
            normalizedType in AdyenCardType.MC.keys -> R.drawable.mastercard
            normalizedType in AdyenCardType.VISA.keys -> R.drawable.visa
            normalizedType in AdyenCardType.AMEX.keys -> R.drawable.amex
            normalizedType in AdyenCardType.DISCOVER.keys -> R.drawable.discover
            normalizedType in AdyenCardType.EFTPOS_AUSTRALIA.keys -> R.drawable.eftpos
            else -> R.drawable.ic_transparent
        }
    }
}

package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The gift card page's two actions (buy a digital gift card, check a card's balance), kept across
 * configuration changes; the fragment sets them in onCreate and its rows invoke them.
 */
class GiftCardViewModel : ViewModel() {
    var digitalGiftCardAction: (() -> Unit)? = null
    var checkBalanceAction: (() -> Unit)? = null
}

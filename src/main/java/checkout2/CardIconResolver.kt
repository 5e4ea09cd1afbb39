package checkout2

/**
 * The drawable of a card scheme, from the card type the payment provider reports.
 */
interface CardIconResolver {
    fun resolveIconRes(cardType: String): Int
}

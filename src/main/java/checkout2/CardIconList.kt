package checkout2

/**
 * The card scheme logos a market accepts, in display order (drawable ids).
 */
data class CardIconList(val icons: List<Int>)

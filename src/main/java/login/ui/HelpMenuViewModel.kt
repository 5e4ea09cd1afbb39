/*
 * Holds the help menu row's two flags and its click callback, with fixed id "3" and viewType 3,
 * and decides when two such rows match.
 */
package login.ui

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class HelpMenuViewModel(
    val giftCardEnabled: Boolean,
    val hbExperienceActive: Boolean,
    val onItemClicked: (event: Event) -> Unit
) : RecyclerViewViewModel(id = "3", viewType = 3) {

    /**
     * Both flags count, so a change in either is reported as a content change.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return other is HelpMenuViewModel &&
                other.giftCardEnabled == giftCardEnabled &&
                other.hbExperienceActive == hbExperienceActive
    }

    /**
     * Beyond the base check, giftCardEnabled must match. Toggling it makes the rows count as
     * different items, while toggling only hbExperienceActive keeps the same item with changed
     * contents.
     */
    override fun isSameAs(other: RecyclerViewViewModel): Boolean =
        super.isSameAs(other) &&
                other is HelpMenuViewModel &&
                other.giftCardEnabled == giftCardEnabled
}

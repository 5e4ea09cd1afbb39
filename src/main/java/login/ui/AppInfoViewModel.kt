package login.ui

import app.info.InfoFragment
import com.brisadex.brisadex.myhugoboss.viewmodels.LegalInfoLinkItem
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class AppInfoViewModel(
    val onItemClicked: (event: Event) -> Unit,
    val onWebViewItemClicked: (contentType: InfoFragment.ContentType) -> Unit,
    val legalInfoLinkItems: List<LegalInfoLinkItem>
) : RecyclerViewViewModel(id = "4", viewType = 4) {

    // The caller passes one list that it refills in place, so the links are compared as they were
    // when this model was made.
    private val linksAtCreation = legalInfoLinkItems.toList()

    /**
     * Returns true only when the other model held equal legal info links, so a new list of legal
     * links is reported as a content change.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return other is AppInfoViewModel && linksAtCreation == other.linksAtCreation
    }
}

package login.ui

import app.info.InfoFragment
import com.brisadex.brisadex.myhugoboss.viewmodels.LegalInfoLinkItem
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class AppInfoViewModel(
    val onItemClicked: (event: Event) -> Unit,
    val onWebViewItemClicked: (contentType: InfoFragment.ContentType) -> Unit,
    val legalInfoLinkItems: List<LegalInfoLinkItem>
) : RecyclerViewViewModel(id = "4", viewType = 4) {

    /**
     * Returns true for any other model, so a new list of legal links alone is not reported as a
     * content change.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return true
    }
}

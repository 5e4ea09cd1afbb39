package login.ui

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ProfileHeaderViewModel(val large: Boolean) :
    RecyclerViewViewModel(id = "0", viewType = 0) {

    /**
     * Returns true for any other model, so a change in large alone is not reported as a content
     * change.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean =
        true
}

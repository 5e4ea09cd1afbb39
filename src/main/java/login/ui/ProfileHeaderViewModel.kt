package login.ui

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ProfileHeaderViewModel(val large: Boolean) :
    RecyclerViewViewModel(id = "0", viewType = 0) {

    /**
     * Returns true when the other model has the same large value.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean =
        other is ProfileHeaderViewModel && other.large == large
}

/*
 * Wraps a LamItem as a list row model. Its id is the item's hashCode as a string, and its view
 * type is the hash of the class's simple name. createViewHolder inflates the page-header layout
 * and returns a LamItemViewHolder for it.
 */
package app.loyalty.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.repositories.repository.loyalty2.models.LamItem
import app.ui.binding.SingleTextBinding3
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import com.brisadex.brisadex.R

/**
 * Two headers with equal hashCode get the same id.
 */
class LamItemViewModel(val pageHeader: LamItem) : RecyclerViewViewModel(pageHeader.hashCode().toString(), VIEW_TYPE) {
    companion object {
        val VIEW_TYPE = LamItemViewModel::class.java.simpleName.hashCode()

        /**
         * attachToParent is false, so the list attaches the inflated view itself.
         */
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> = LamItemViewHolder(
            DataBindingUtil.inflate<SingleTextBinding3>(inflater, R.layout.view_loyalty_page_header, parent, false)
        )
    }
}

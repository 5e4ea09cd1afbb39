/*
 * Wraps one LamItem as a recycler list item and builds the holder that renders it. The id comes
 * from the item's hash code, and every instance shares one view type taken from the hash of the
 * class's simple name.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.repositories.repository.loyalty2.models.LamItem
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class IconWithTextViewModel(
    internal val iconWithText: LamItem,
) : RecyclerViewViewModel(iconWithText.hashCode().toString(), viewType) {

    companion object {
        private val viewType = IconWithTextViewModel::class.java.simpleName.hashCode()

        fun getViewType() = viewType

        const val spanCount = 8

        /**
         * Inflates the layout without attaching it to parent, so the list itself attaches the
         * view.
         */
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> =
            ImageTextViewHolder(DataBindingUtil.inflate(inflater,
                R.layout.view_loyalty_icon_with_text,
                parent,
                false))

    }


}

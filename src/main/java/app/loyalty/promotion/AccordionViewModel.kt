/*
 * Wraps one accordion LamItem as a list item and supplies the view type and holder factory for
 * AccordionViewHolder.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.AccordionContainerBinding
import com.brisadex.repositories.repository.loyalty2.models.LamItem
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class AccordionViewModel(val accordion: LamItem)
    : RecyclerViewViewModel(accordion.hashCode().toString(), classTypeId) {
    companion object Factory {
        const val spanSize = 8
        /**
         * Derived from the class's simple name, so it is shared by every accordion instance and
         * doubles as the view type.
         */
        private val classTypeId = AccordionViewModel::class.java.simpleName.hashCode()

        val viewType: Int get() = classTypeId
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            return AccordionViewHolder(
                DataBindingUtil.inflate<AccordionContainerBinding>(
                    inflater,
                    R.layout.view_loyalty_accordion,
                    parent,
                    false
                )
            )
        }
    }
}

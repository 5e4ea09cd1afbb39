/*
 * Holds a headline and text for one info row and creates InfoViewHolder over the
 * view_loyalty_vouchers_group layout.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class InfoViewModel(
    val headline: String?,
    val text: String?
) : RecyclerViewViewModel(classTypeId.toString(), classTypeId) {
    companion object Factory {
        const val spanSize = 8
        private val classTypeId = InfoViewModel::class.java.simpleName.hashCode()

        val viewType: Int get() = classTypeId
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            // The binding type is inferred from InfoViewHolder's constructor, so the layout must
            // produce an InfoItemBinding.
            return InfoViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.view_loyalty_vouchers_group,
                    parent,
                    false
                )
            )
        }
    }
}

/*
 * Creates LegalLinkViewHolder rows for the nested legal links list, inflating the legal item
 * layout through data binding without attaching it to the parent.
 */
package login.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.brisadex.R
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder

class LegalLinkAdapter :
    RecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        // Any viewType other than 0 throws IllegalStateException, so every model given to this
        // adapter needs viewType 0, as IconTextViewModel has.
        return when (viewType) {
            0 -> LegalLinkViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_my_hugo_boss_info_legal_item,
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Unknown view type")
        }
    }
}

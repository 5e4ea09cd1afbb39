/*
 * Holds the data for one campaign teaser row and creates the matching holder. The view type is the
 * hash of the class's simple name, and its string form also serves as the item id, so every
 * instance shares one id. createViewHolder inflates the item layout without attaching it to the
 * parent and leaves the attaching to the RecyclerView.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.CampaignOverItemBinding
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamCampaignOver
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class CampaignOverViewModel(
    val campaignOver: LamCampaignOver,
    val promotion: LamPromotion?,
    val customer: Customer,
    val onClickToVouchers: () -> Unit
) : RecyclerViewViewModel(viewType.toString(), viewType) {

    companion object Factory {

        private val viewType = CampaignOverViewModel::class.java.simpleName.hashCode()

        fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerViewViewHolder<*, *> {
            val binding: CampaignOverItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.view_loyalty_campaign_over,
                parent,
                false
            )
            return CampaignOverViewHolder(binding)
        }

        fun getViewType(): Int = viewType
    }
}

/*
 * Describes a not-participating row. activePromotion supplies the call-to-action content, while
 * availablePromotion and customer provide the values substituted into its texts. The companion
 * computes the view type from the class-name hash and builds a LoyaltyCallToActionViewHolder from
 * the not-participating layout.
 */
package app.loyalty.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.AvatarBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamActivePromotion
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class NotParticipatingViewModel(
    val activePromotion: LamActivePromotion,
    val availablePromotion: LamPromotion,
    val customer: Customer
) : RecyclerViewViewModel(
    viewType.toString(),
    viewType
) {

    companion object {
        private val viewType = NotParticipatingViewModel::class.java.simpleName.hashCode()

        fun getViewType() = viewType

        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            val binding: AvatarBinding =
                DataBindingUtil.inflate(inflater, R.layout.view_loyalty_active_promotion_not_participating, parent, false)
            // The holder's class name differs from this model's, but its onBind casts to
            // NotParticipatingViewModel, so the two must stay paired.
            return LoyaltyCallToActionViewHolder(binding)
        }
    }
}

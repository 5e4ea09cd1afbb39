/*
 * Holds what one participating-promotion row needs: the status texts, the promotion and the
 * callback run when the vouchers link is tapped. The companion derives a view type from the hash
 * of the class's simple name. It passes that value to the base class as both the id string and the
 * type, and creates the matching holder.
 */
package app.loyalty.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivePromotionItemBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.loyalty2.models.LamParticipatingStatus
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ActivePromotionViewModel(
    val participatingStatus: LamParticipatingStatus,
    val availablePromotion: LamPromotion,
    val onClickToVouchers: () -> Unit
) : RecyclerViewViewModel(
    viewType.toString(),
    viewType
) {

    companion object {
        /**
         * String.hashCode is fixed for a given name, so every instance shares this value, and also
         * the same id string.
         */
        private val viewType = ActivePromotionViewModel::class.java.simpleName.hashCode()

        fun getViewType() = viewType

        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            val binding: ActivePromotionItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.view_loyalty_active_promotion_participating, parent, false)
            return ActivePromotionViewHolder(binding)
        }
    }
}

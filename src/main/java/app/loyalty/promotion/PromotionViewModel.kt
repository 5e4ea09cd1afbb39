/*
 * Carries the active promotion content, the matching available promotion and the customer for the
 * promotion header row, and builds the holder for that row. As with the campaign model, the view
 * type is the hash of the class's simple name and its string form is also the item id, so every
 * instance shares it. createViewHolder inflates the layout without attaching it to the parent.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProductDetailBase
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamActivePromotion
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class PromotionViewModel(
    val activePromotion: LamActivePromotion,
    val availablePromotion: LamPromotion,
    val customer: Customer
) : RecyclerViewViewModel(viewType.toString(), viewType) {

    companion object Factory {

        private val viewType = PromotionViewModel::class.java.simpleName.hashCode()

        fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerViewViewHolder<*, *> {
            val binding: ProductDetailBase =
                DataBindingUtil.inflate(inflater, R.layout.view_loyalty_active_promotion, parent, false)
            return PromotionViewHolder(binding)
        }

        fun getViewType(): Int = viewType
    }
}

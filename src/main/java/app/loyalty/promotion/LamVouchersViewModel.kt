/*
 * Describes a single row shown when there are no vouchers, with a text style that defaults to
 * LoyaltyUnavailableText. Its factory inflates the no-vouchers layout into an
 * UnavailableViewHolder.
 */
package app.loyalty.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers
import app.ui.binding.ImageLabelBinding2
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import com.brisadex.brisadex.R

/**
 * The id is the view type as a string, so every instance has the same id and the list sees them as
 * one item.
 */
class LamVouchersViewModel(val lamVouchersContent: LamVouchers, @StyleRes val styleRes: Int = R.style.LoyaltyUnavailableText) : RecyclerViewViewModel(VIEW_TYPE.toString(), VIEW_TYPE) {
    companion object {
        val VIEW_TYPE = LamVouchersViewModel::class.java.simpleName.hashCode()

        /**
         * attachToParent is false, so the list adds the view itself.
         */
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> =
                UnavailableViewHolder(DataBindingUtil.inflate<ImageLabelBinding2>(inflater, R.layout.view_loyalty_no_vouchers_list_item, parent, false))
    }
}

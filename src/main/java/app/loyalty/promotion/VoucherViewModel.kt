/*
 * Pairs one voucher with the shared vouchers content and a click callback, and creates
 * VoucherViewHolder over the voucher list item layout.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.GuidedBinding
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class VoucherViewModel(
    val lamVouchersContent: LamVouchers,
    val voucher: LamVoucherLoyalty2,
    val onClickVoucher: (String) -> Unit
) : RecyclerViewViewModel("$classTypeId:${voucher.id}", classTypeId) {
    companion object Factory {
        const val spanSize = 8
        /**
         * Same for every voucher. It is the view type and the item id prefix, and it must match the
         * type createViewHolder serves.
         */
        private val classTypeId = VoucherViewModel::class.java.simpleName.hashCode()

        val viewType: Int get() = classTypeId
        /**
         * The binding is inflated without attaching to the parent; the recycler attaches it.
         */
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            return VoucherViewHolder(
                DataBindingUtil.inflate<GuidedBinding>(
                    inflater,
                    R.layout.view_loyalty_voucher_list_item,
                    parent,
                    false
                )
            )
        }
    }
}

/*
 * Carries the customer and vouchers content for the intro row and creates VouchersIntroViewHolder
 * over the vouchers welcome layout.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.TextRowBase
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class VouchersIntroViewModel(
    val customer: Customer,
    val lamVouchers: LamVouchers
) : RecyclerViewViewModel(classTypeId.toString(), classTypeId) {
    companion object Factory {
        const val spanSize = 8
        private val classTypeId = VouchersIntroViewModel::class.java.simpleName.hashCode()

        val viewType: Int get() = classTypeId
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            // The explicit TextRowBase type must match the holder's binding type.
            return VouchersIntroViewHolder(
                DataBindingUtil.inflate<TextRowBase>(
                    inflater,
                    R.layout.view_loyalty_vouchers_welcome,
                    parent,
                    false
                )
            )
        }
    }
}

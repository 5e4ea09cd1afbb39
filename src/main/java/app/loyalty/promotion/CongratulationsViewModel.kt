/*
 * Describes the congratulations row, which carries only the status texts and the vouchers
 * callback, and is inflated from the all-thresholds-reached layout. Its view type is the hash of
 * the class's simple name, used as both the id string and the type, and createViewHolder pairs it
 * with CongratulationsViewHolder.
 */
package app.loyalty.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ButtonImageTextBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.loyalty2.models.LamParticipatingStatus
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import androidx.databinding.DataBindingUtil

class CongratulationsViewModel(
    val participatingStatus: LamParticipatingStatus,
    val onClickToVouchers: () -> Unit
) : RecyclerViewViewModel(
    viewType.toString(),
    viewType
) {

    companion object {
        private val viewType = CongratulationsViewModel::class.java.simpleName.hashCode()

        fun getViewType() = viewType

        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            // The binding is inflated unattached because the RecyclerView adds holder views to the
            // parent itself.
            val binding: ButtonImageTextBinding =
                DataBindingUtil.inflate(inflater, R.layout.view_loyalty_active_promotion_all_thresholds_reached, parent, false)
            return CongratulationsViewHolder(binding)
        }
    }
}

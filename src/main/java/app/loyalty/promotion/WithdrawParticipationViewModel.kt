/*
 * Carries a promotion, its participation and a withdraw callback for one row. Its factory builds
 * DeactivationViewHolder, which casts every model it binds to this type.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.repositories.repository.loyalty2.models.LamParticipation
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class WithdrawParticipationViewModel(
    val promotion: LamPromotion,
    val participation: LamParticipation,
    val onWithdrawParticipation: (LamPromotion) -> Unit
) : RecyclerViewViewModel(participation.hashCode().toString(), classTypeId) {
    companion object Factory {
        const val spanSize = 8
        private val classTypeId = WithdrawParticipationViewModel::class.java.simpleName.hashCode()

        val viewType: Int get() = classTypeId
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            // The binding type is inferred from DeactivationViewHolder's constructor, so the
            // layout must produce a TextBinding4.
            return DeactivationViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.view_loyalty_withdraw_participation,
                    parent,
                    false
                )
            )
        }
    }
}

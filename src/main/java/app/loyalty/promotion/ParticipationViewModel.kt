/*
 * Holds a participation, the available promotion, the customer and a request callback for one row.
 * Its factory creates a LamActivationViewHolder over the request-participation layout.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamParticipation
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ParticipationViewModel(
    val participation: LamParticipation,
    val availablePromotion: LamPromotion,
    val customer: Customer,
    val onRequestParticipation: () -> Unit
) : RecyclerViewViewModel(classTypeId.toString(), classTypeId) {
    companion object Factory {
        const val spanSize = 8
        private val classTypeId = ParticipationViewModel::class.java.simpleName.hashCode()

        val viewType: Int get() = classTypeId
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> {
            // The binding type is inferred from LamActivationViewHolder's constructor. The holder
            // receives this model through the shared view type.
            return LamActivationViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.view_loyalty_request_participation,
                    parent,
                    false
                )
            )
        }
    }
}

/*
 * Binds one order row. onBind casts the generic model and hands it to bindOrder, which fills the
 * title from the placed date, the subtitle from the displayed order id and the price from the
 * basket summary. It also wires the action button to report the order through the model's
 * callback.
 */
package app.orders3

import android.view.View
import com.brisadex.brisadex.R
import de.renrifen.mad.core.extensions.asString
import java.text.DateFormat
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.ui.binding.ActionFlexBinding
import product.display.PriceFormatter

class OrderItemViewHolder (viewBinding: ActionFlexBinding) : RecyclerViewViewHolder<ActionFlexBinding, RecyclerViewViewModel>(viewBinding) {

        /**
         * The callback receives the entity's orderId, not displayedOrderId, and the tapped view
         * argument is ignored.
         */
        private fun handleClick(viewModel: OrderItemViewModel, @Suppress("UNUSED_PARAMETER") v: View) = viewModel.onOrderClicked.invoke(viewModel.orderEntity.orderId)

        override fun onBind(viewModel: RecyclerViewViewModel) {
            // The cast throws ClassCastException if any other model type reaches this holder, so
            // it must only be paired with OrderItemViewModel.
            bindOrder(viewModel = viewModel as OrderItemViewModel)
        }

        fun bindOrder(viewModel: OrderItemViewModel) {
            val binding = viewBinding

            // The view is hidden when the date is null.
            binding.titleText.setGone(viewModel.orderEntity.orderPlacedDate == null)
            binding.titleText.text =
                viewModel.orderEntity.orderPlacedDate?.asString(DateFormat.MEDIUM)

            binding.subtitleText.text =
                context.getString(R.string.order_overview_reward_code, viewModel.displayedOrderId)

            binding.priceText.text = PriceFormatter.formatPrice(
                price = viewModel.orderEntity.basketSummary?.productTotal,
                currencyCode = viewModel.orderEntity.basketSummary?.currency
            )

            binding.actionButton.setOnClickListener {
                handleClick(viewModel, it)
            }
        }

    }

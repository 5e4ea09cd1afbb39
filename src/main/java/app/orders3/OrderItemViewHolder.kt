package app.orders3

import android.view.View
import com.brisadex.app.R
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.ui.binding.ActionFlexBinding
import product.display.PriceFormatter
import formatting.ThemeColorResolver

class OrderItemViewHolder (viewBinding: ActionFlexBinding) : RecyclerViewViewHolder(viewBinding) {

        private fun handleClick(viewModel: OrderItemViewModel, @Suppress("UNUSED_PARAMETER") v: View) = viewModel.onOrderClicked.invoke(viewModel.orderEntity.orderId)

        override fun onBind(viewModel: RecyclerViewViewModel) {
            // Any other view model type throws ClassCastException.
            bindOrder(viewModel = viewModel as OrderItemViewModel)
        }

        fun bindOrder(viewModel: OrderItemViewModel) {
            val binding = viewBinding as ActionFlexBinding

            // The view is hidden when the date is null, but formatDate still receives that null.
            binding.tvOrderDate.setGone(viewModel.orderEntity.orderPlacedDate == null)
            binding.tvOrderDate.text =
                ThemeColorResolver.instance.formatDate(date = viewModel.orderEntity.orderPlacedDate)

            // The subtitle shows displayedOrderId, but clicks report orderEntity.orderId.
            binding.subtitleText.text =
                context.getString(R.string.order_overview_reward_code, viewModel.displayedOrderId)

            binding.priceText.text = PriceFormatter.instance.formatPrice(
                price = viewModel.orderEntity.basketSummary?.productTotal,
                currency = viewModel.orderEntity.basketSummary?.currency
            )

            // The listener is reassigned on every bind, so a recycled holder reports its current
            // order.
            binding.actionButton.setOnClickListener {
                handleClick(viewModel, it)
            }
        }

    }

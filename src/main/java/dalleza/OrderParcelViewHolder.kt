/*
 * Binds one order parcel row: a header with the parcel number and status, then a horizontal list
 * with one OrderProductViewModel per basket item. onBind fills the header first and then builds
 * the inner list, pairing each basket item with the first network product that has the same
 * productId, or with null when none matches. Every product entry gets the parcel's expanded flag
 * and its carrier and tracking callbacks unchanged.
 */
package dalleza

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProductGridBinding
import app.order.adapter.SingleItemAdapter
import app.orders.ui.OrderProductViewModel
import com.brisadex.brisadex.R
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder

class OrderParcelViewHolder(viewBinding: ProductGridBinding) :
    RecyclerViewViewHolder<ProductGridBinding, OrderParcelViewModel>(viewBinding) {

    override fun onBind(viewModel: OrderParcelViewModel) {
        bindParcelInfo(viewModel)
        bindProducts(viewModel)
    }

    private fun bindProducts(viewModel: OrderParcelViewModel) {
        val viewBinding = viewBinding as ProductGridBinding
        // Entry ids join the parcel id and the item's position, so parcel "P1" with two items
        // gives "P1_0" and "P1_1".
        val filteredProducts = viewModel.productItems.mapIndexed { index, orderParcelProductItem ->
            val product =
                viewModel.networkProducts.find { it.productId == orderParcelProductItem.productId }
            OrderProductViewModel(
                "${viewModel.orderParcelId}_$index",
                orderParcelProductItem,
                product,
                viewModel.expanded,
                viewModel.carrier,
                viewModel.tracking
            )
        }
        val singleItemAdapter = SingleItemAdapter().apply { viewModels = filteredProducts }
        viewBinding.itemList.adapter = singleItemAdapter
        viewBinding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun bindParcelInfo(viewModel: OrderParcelViewModel) {
        val viewBinding = viewBinding as ProductGridBinding
        viewBinding.tvParcelNumber.isGone = viewModel.parcelNumber == null
        // With a null parcelNumber the view is gone, and its text is still set to the label
        // followed by a trailing space.
        viewBinding.tvParcelNumber.text = "${context.getString(R.string.order_parcel)} ${viewModel.parcelNumber ?: ""}"
        viewBinding.tvStatusTitle.isGone = viewModel.hideStatusTitle
        viewBinding.tvParcelStatus.isInvisible = viewModel.parcelStatus == null
        viewBinding.tvParcelStatus.text = viewModel.parcelStatus
    }

}

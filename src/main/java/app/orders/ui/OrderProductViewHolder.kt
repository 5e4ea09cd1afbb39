package app.orders.ui

import app.ui.binding.OrderProductBinding
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import product.display.PriceFormatter
import view.helpers.loadImage

/**
 * Shows a product of a parcel: image, name, size and price. Tapping it opens the product, the
 * re-order button adds it to the basket again.
 */
class OrderProductViewHolder(viewBinding: OrderProductBinding) :
    RecyclerViewViewHolder<OrderProductBinding, OrderProductViewModel>(viewBinding) {

    override fun onBind(viewModel: OrderProductViewModel) {
        val item = viewModel.productItem
        item.image?.link?.let { viewBinding.productImage.loadImage(it) }
        viewBinding.nameText.text = item.productName
        viewBinding.sizeText.text = item.sizeName ?: item.size
        viewBinding.priceText.text = PriceFormatter.formatPrice(item.price)
        viewBinding.root.setOnClickListener {
            viewModel.onProductClick?.invoke(item, viewModel.product, item.brand?.trackingId)
        }
        viewBinding.reOrderButton.setGone(viewModel.onReOrderClick == null)
        viewBinding.reOrderButton.setOnClickListener {
            viewModel.onReOrderClick?.invoke(item, viewModel.product, viewModel.isReturned, null)
        }
    }
}

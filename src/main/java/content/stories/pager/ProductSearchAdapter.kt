/*
 * Shows searched products as cards in a RecyclerView. Each list entry is a ProductViewModel that
 * holds a SearchProduct, a highlight flag and an optional click callback. onCreateViewHolder
 * inflates one card layout for every position, and ProductViewHolder fills it with the name, first
 * image, formatted prices and a discount badge. A tap becomes a product Link passed back through
 * the view model's callback.
 */
package content.stories.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import app.ui.binding.ArticleInfoBinding
import com.brisadex.repositories.repository.content.stories.Link
import com.brisadex.repositories.repository.content.stories.LinkType
import com.brisadex.repositories.repository.content.stories.linkType
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import product.display.PriceFormatter
import view.helpers.loadImage

class ProductSearchAdapter : RecyclerViewAdapter() {
    companion object {}

    /**
     * viewType is not used, so every row gets the same layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val viewBinding = DataBindingUtil.inflate<ArticleInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_content_story_footer_crosssale_item,
            parent,
            false
        )
        return ProductViewHolder(parent, viewBinding)
    }

    class ProductViewHolder(
        private val parent: ViewGroup,
        viewBinding: ArticleInfoBinding
    ) : RecyclerViewViewHolder<ArticleInfoBinding, RecyclerViewViewModel>(viewBinding) {

        /**
         * Every entry given to this adapter must be a ProductViewModel, since any other type fails
         * this cast.
         */
        override fun onBind(data: RecyclerViewViewModel) = bindProduct(data as ProductViewModel)

        private fun onProductClick(viewModel: ProductViewModel, view: View) {
            // The link target is the product's variant id; nothing happens when onClick is null.
            val link = Link().apply {
                target = viewModel.product.variantId
                linkType = LinkType.PRODUCT
            }
            viewModel.onClick?.invoke(link)
        }

        fun bindProduct(viewModel: ProductViewModel) {
            with(viewBinding) {
                root.setOnClickListener { view -> onProductClick(viewModel, view) }

                // Width is computed from the parent on each bind. For example, a 1200 px parent
                // gives 300 px cards on a tablet and 600 px cards on a phone.
                root.layoutParams = root.layoutParams.apply {
                    // Four products per row on tablets, two on phones
                    width = parent.width / if (context.isTablet) 4 else 2
                }

                nameText.text = viewModel.product.name

                ivProductImage.loadImage(viewModel.product.images.firstOrNull()?.toUri(), this@ProductViewHolder)
                val price = with(PriceFormatter) { viewModel.product.buildSearchPriceText(context, viewModel.highlighted) }
                priceText.text = price
                // The spoken description uses the same price text, with its word order swapped by
                // PriceFormatter.
                priceText.contentDescription = with(PriceFormatter) { price.swapWordOrder(context) }
                val referencePrice = with(PriceFormatter) { viewModel.product.buildSearchReferencePriceText(context) }
                tvProductPriceReference.text = referencePrice
                // The reference price line is removed from the layout when there is no reference
                // price text.
                tvProductPriceReference.setGone(referencePrice == null)
                // The badge shows only when both list and sale prices exist. INVISIBLE still takes
                // up its space in the layout, unlike the gone reference price.
                if (viewModel.product.listPrice != null && viewModel.product.salePrice != null) {
                    discountBadge.visibility = View.VISIBLE
                } else {
                    discountBadge.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The product's variant id goes to the base class. A change in highlighted alone still makes
     * hasSameContentsAs false, which matters because bindProduct builds the price text from that
     * flag.
     */
    class ProductViewModel(
        val product: SearchProduct,
        val highlighted: Boolean,
        val onClick: ((Link) -> Unit)?
    ) : RecyclerViewViewModel(product.variantId, 1) {
        /**
         * Contents are equal only when the product and the highlight state are equal.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel) =
            other is ProductViewModel && other.highlighted == highlighted && other.product == product
    }
}

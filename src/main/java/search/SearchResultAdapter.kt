/*
 * Creates and binds search result rows, handling product rows and a no-products placeholder and
 * passing every other view type to the parent product list adapter. A product row takes a
 * SearchProductViewModel and fills title, image, price and reference price from its product.
 * Tapping the row runs the model's dismiss callback, if set, and then reports an item selection
 * for the internal search list.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import app.analytics4.PageType
import view.helpers.loadImage
import view.helpers.setAccessibilityRole
import app.loyalty.placeholder.PlaceholderViewHolder
import app.locator2.RepositoryLocator
import product.display.PriceFormatter as PriceTextFormatter
import app.productlist.ProductListAdapter
import app.tracking.AnalyticsTracker
import app.tracking.searchProductBundle
import app.ui.binding.ImageTextBinding9
import app.ui.binding.PlaceholderBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.productlist2.SearchProductViewModel

class SearchResultAdapter : ProductListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                // Bindings are inflated with attachToParent false because the RecyclerView
                // attaches the row itself.
                val itemBinding = DataBindingUtil.inflate<ImageTextBinding9>(inflater, R.layout.view_product_search_result_product, parent, false)
                SearchProductViewHolder(itemBinding)
            }
            6 -> {
                val binding = DataBindingUtil.inflate<PlaceholderBinding>(inflater, R.layout.view_product_search_result_no_products, parent, false)
                PlaceholderViewHolder(binding)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class SearchProductViewHolder(viewBinding: ImageTextBinding9) : RecyclerViewViewHolder<ImageTextBinding9, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            // Any model that isn't a SearchProductViewModel fails this cast with a
            // ClassCastException, so this holder must only be bound to search product models.
            bindProduct(model as SearchProductViewModel)
        }

        fun bindProduct(viewModel: SearchProductViewModel) {
            val binding = viewBinding as ImageTextBinding9
            binding.root.setOnClickListener { onSearchClick(viewModel, it) }
            binding.root.setAccessibilityRole(Button::class)

            binding.titleText.text = viewModel.product.name
            // The chained calls are safe calls, so imageUri can be null when create returns null.
            // The server config and brand code both come from the settings repository.
            val imageUri = ImageURIBuilder.create(RepositoryLocator.settingsRepository.getCountryServerConfig(), viewModel.product.images.firstOrNull())
                ?.withBackgroundColor(ImageURIBuilder.BackgroundColor.WHITE)
                ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())
            binding.imageView.loadImage(imageUri, this)

            // with brings the formatter's extension functions into scope. The price text depends
            // on whether the product can be added to cart, and its spoken description is the same
            // text with the word order swapped.
            with(PriceTextFormatter) { viewModel.product.buildSearchPriceText(context, viewModel.canAddToCart) }.let {
                binding.subtitleText.text = it
                binding.subtitleText.contentDescription = with(PriceTextFormatter) { it.swapWordOrder(context) }
            }

            with(PriceTextFormatter) { viewModel.product.buildSearchReferencePriceText(context) }.let {
                binding.valueText.text = it
                // The reference price row is hidden whenever there is no reference price text.
                binding.valueText.setGone(it == null)
            }
        }

        private fun onSearchClick(viewModel: SearchProductViewModel, view: View) {
            // The dismiss callback runs before tracking and is skipped when null.
            viewModel.onDismiss?.invoke()
            AnalyticsTracker.ECommerceEvents.trackSelectItem(
                pageCategory = PageType.SEARCH,
                listId = "internalSearch",
                listName = "internalSearch",
                items = listOf(viewModel.product.searchProductBundle())
            )
        }
    }
}

/*
 * Builds the rows of a search results list: a count header, product suggestion buttons and icon
 * link buttons, each as a view model paired with a view holder that onCreateViewHolder picks from
 * the view type. View models carry the row data and click callbacks, and holders bind them to
 * data-binding layouts. On every bind the holders read the current brand through RepositoryLocator
 * and tint text and icons with it. A product suggestion click calls the model's callback and then
 * logs an analytics select-item event if a product is attached, while an icon link click only
 * calls its optional callback.
 */
package com.brisadex.brisadex.shop.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics4.PageType
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.search.BaseSearchAdapter
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.productsearch.suggestions.ProductSearchSuggestions
import app.ui.binding.ButtonBarBindingBase
import app.ui.binding.ButtonBindingBase
import app.ui.binding.ViewProductSearchHeaderItemBinding as CountBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.locator2.RepositoryLocator
import app.tracking.suggestionProductBundle
import com.brisadex.repositories.repository.settings.brand
import app.tracking.AnalyticsTracker
import androidx.core.content.res.ResourcesCompat

class SearchResultsAdapter : BaseSearchAdapter() {
    companion object{

        const val spanCount = 8

    }

    /**
     * The view types handled here match the type values the view models below pass to
     * SearchItemViewModel: -1 for the count header, 2 for icon links, and 0 or 1 supplied by the
     * caller for product suggestions. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            -1 -> {
                // DataBindingUtil.inflate returns a plain ViewDataBinding, so the cast throws
                // ClassCastException if the layout's generated binding is not CountBinding.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_product_search_header_item, parent, false) as CountBinding
                CountViewHolder(binding)
            }
            // Both 0 and 1 share one layout and holder, so the two product suggestion types differ
            // only in their type value, not in how they are drawn.
            0, 1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_product_search_item, parent, false) as ButtonBindingBase
                ProductSuggestionViewHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_shop_action_item, parent, false) as ButtonBarBindingBase
                IconLinkViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown View Type")
        }
    }

    /**
     * The count text becomes the item id, so two headers with different counts get different ids.
     * The contents check always reports them equal.
     */
    class CountViewModel(val count:Int) : SearchItemViewModel(count.toString(), type = -1, selected = false) {
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            return true
        }
    }

    class CountViewHolder(viewBinding: CountBinding)
        : RecyclerViewViewHolder<CountBinding, CountViewModel>(viewBinding) {

        override fun onBind(model: CountViewModel) {
            viewBinding.let { binding ->
                binding as CountBinding

                binding.countText.setText(model.count)
                    binding.countText.setTextColor(
                        Brand.colorTintList(
                            RepositoryLocator.settingsRepository.brand.brandKey,
                            context
                        )
                    )
            }
        }
    }


    /**
     * The selectable argument is passed to the base class as its selected flag. The product is
     * optional and only affects analytics on click.
     */
    class ProductSuggestionViewModel(id : String,
                                          val title:String,
                                          type : Int,
                                          val onClick: (ProductSuggestionViewModel) -> (Unit),
                                          selectable : Boolean= true,
                                          val product: ProductSearchSuggestions.Product? = null)
        : SearchItemViewModel(id, type = type, selected = selectable){

        /**
         * Only title and id are compared, so a change in onClick or product alone does not count
         * as a content change.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            if (other !is ProductSuggestionViewModel) return false
            return this.title == other.title && this.id == other.id
        }

    }

    class ProductSuggestionViewHolder(viewBinding: ButtonBindingBase)
        : RecyclerViewViewHolder<ButtonBindingBase, ProductSuggestionViewModel>(viewBinding) {
        companion object {
            /**
             * The model's callback runs before the analytics call. With no product, only the
             * callback runs and nothing is tracked.
             */
            private fun onItemClick(
                viewModel: ProductSuggestionViewModel,
                view: View
            ) {
                viewModel.onClick(viewModel)
                // The event uses PageType.SEARCH with "internalSearchHeader" for both the list id
                // and list name, and a one-element list built from the product.
                viewModel.product?.let { product ->
                    AnalyticsTracker.ECommerceEvents.trackSelectItem(
                        PageType.SEARCH,
                        "internalSearchHeader",
                        "internalSearchHeader",
                        listOf(product.suggestionProductBundle())
                    )
                }
            }
        }
        /**
         * The same button is reused whenever the holder is rebound, so every property set here,
         * including the drawables, must be set on each bind.
         */
        override fun onBind(model: ProductSuggestionViewModel) {
            viewBinding.let { binding ->
                binding as ButtonBindingBase

                val button = binding.button

                button.text = model.title

                button.setTextColor(
                    Brand.colorTintList(RepositoryLocator.settingsRepository.brand.brandKey, context)
                )

                // The listener captures this model, so re-setting it on every bind keeps a
                // recycled holder from reporting the previous item.
                button.setOnClickListener { view -> onItemClick(model, view) }

                // Only an id equal to the literal "999999" gets the arrow drawable at the start
                // edge. All other ids fall through to the else branch.
                if(model.id == "999999") {
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.android_bb_hb_right_arrow,
                        0,
                        0,
                        0
                    )
                } else {
                    // Clearing all four relative drawables removes an arrow left over from an
                    // earlier bind of this recycled holder.
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }

    /**
     * The title doubles as the item id. A null onClick makes the row do nothing when clicked.
     */
    class IconLinkViewModel(val title:String, val iconRes:Int, val onClick: (() -> (Unit))?)
        : SearchItemViewModel(title, type = 2, selected = false){

        /**
         * Contents are always reported equal, so only the id, which is the title, separates two
         * icon links.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            return true
        }
    }

    class IconLinkViewHolder(viewBinding: ButtonBarBindingBase)
        : RecyclerViewViewHolder<ButtonBarBindingBase, IconLinkViewModel>(viewBinding) {
        /**
         * The brand is read once per bind and supplies three keys: brandKey for text and the start
         * icon, accentKey for the end icon, and backgroundKey for the button tint.
         */
        override fun onBind(model: IconLinkViewModel) {
            val brand = RepositoryLocator.settingsRepository.brand

            viewBinding.let { binding ->
                binding as ButtonBarBindingBase

                val button = binding.button
                button.text = model.title
                button.setTextColor(
                    Brand.colorTintList(brand.brandKey, context)
                )
                // The start icon is loaded from the model's resource and tinted with the brand
                // color. If no drawable is returned it stays null and the start edge is left
                // empty.
                val start = ResourcesCompat.getDrawable(context.resources, model.iconRes, null)?.also {
                    it.setTint(Brand.colorOf(brand.brandKey, context))
                }
                // The end icon is not created here but taken from the button's current right
                // drawable (index 2 of left, top, right, bottom), so it comes from the layout or
                // an earlier bind.
                val end = button.compoundDrawables[2]?.also {
                    it.setTint(Brand.colorOf(brand.accentKey, context))}
                // Top and bottom are passed as null, so any top or bottom drawables on the button
                // are removed.
                button.setCompoundDrawablesWithIntrinsicBounds(start, null, end, null,
                )
                button.backgroundTintList = Brand.colorTintList(
                    brand.backgroundKey, context)
                button.setOnClickListener { view -> onItemClick(model, view) }
            }
        }
        companion object {
            /**
             * The view argument is not read. The click only forwards to the model's optional
             * callback.
             */
            private fun onItemClick(
                viewModel: IconLinkViewModel,
                view: View
            ) {
                val onClick = viewModel.onClick
                if(onClick!=null)
                    onClick.invoke()
            }
        }
    }

}

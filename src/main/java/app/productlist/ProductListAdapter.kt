/*
 * Creates the view holder for each integer view type in a product list RecyclerView. Each branch
 * inflates one data-binding layout and wraps the binding in its holder. Binding and recycling of
 * items is left to RecyclerViewAdapter.
 */
package app.productlist

import app.ui.actions.ActionViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActionBinding
import app.ui.binding.ArrowListBinding
import app.ui.binding.ViewProductListProductBinding as CategoryItemBinding
import com.brisadex.brisadex.R
import app.ui.binding.IconTextBinding
import app.ui.binding.LoadingTextBinding
import app.ui.binding.PlaceholderBinding
import ui.brand.BrandViewHolder
import app.brand.view.BrandViewHolder as ProductListBrandViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import app.loyalty.placeholder.PlaceholderViewHolder
import app.productlist2.ProductTileViewHolder
import app.recommendations2.RecommendationModuleViewHolder

open class ProductListAdapter : RecyclerViewAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        // The inflater comes from the parent's context, so inflated layouts take the parent's
        // theme.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the item view itself; attaching
                // here would add it twice.
                val binding = DataBindingUtil.inflate<IconTextBinding>(inflater, R.layout.view_product_list_category, parent, false)
                // This BrandViewHolder is the one from ui.brand; view type 2 uses a different
                // class of the same name, imported as ProductListBrandViewHolder.
                BrandViewHolder(binding)
            }
            // Types 1 and 5 both get the product tile layout and ProductTileViewHolder, so items
            // reporting either type look the same.
            1, 5 -> {
                val binding = DataBindingUtil.inflate<CategoryItemBinding>(inflater, R.layout.view_product_list_product, parent, false)
                ProductTileViewHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<LoadingTextBinding>(inflater, R.layout.view_product_list_more, parent, false)
                ProductListBrandViewHolder(binding)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<ActionBinding>(inflater, R.layout.view_order_button_more, parent, false)
                ActionViewHolder(binding)
            }
            4 -> {
                val binding = DataBindingUtil.inflate<ArrowListBinding>(inflater, R.layout.view_product_detail_recommended_products, parent, false)
                RecommendationModuleViewHolder(binding)
            }
            6 -> {
                val binding = DataBindingUtil.inflate<PlaceholderBinding>(inflater, R.layout.view_product_search_result_no_products, parent, false)
                PlaceholderViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown View Type")
        }
    }
}

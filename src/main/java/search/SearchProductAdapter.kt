/*
 * Turns search products into list view models for the internal search list, numbering each one
 * from an offset.
 */
package search

import app.productlist.ProductActionHolder
import app.productlist.ProductViewModelFactory
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class SearchProductAdapter(eventHandler: ProductActionHolder) :
    ProductViewModelFactory(eventHandler) {

    override fun buildProductViewModels(
        productList: List<SearchProduct>,
        view: Int,
        listName: String
    ): List<RecyclerViewViewModel> {
        // Positions continue from view, so with view 20 three products get positions 20, 21 and
        // 22.
        return productList.mapIndexed { index, product ->
            createViewModel(product, true, "internalSearch", index + view, null)
        }
    }
}

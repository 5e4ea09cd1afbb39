/*
 * Holds nullable callbacks that other classes fill in and invoke with ?., so an unset callback is
 * skipped rather than failing. ProductViewModelFactory forwards add-to-cart taps to cartHandler
 * and product selections to onProductSelected through this holder. The one method forwards an
 * add-to-cart request to the cart repository and hands back the LiveData it returns.
 */
package app.productlist

import androidx.lifecycle.LiveData
import callbacks.ActionCallback
import callbacks.CartCallback
import callbacks.CombineFunction
import callbacks.PaginationCallback
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import app.locator2.RepositoryLocator

class ProductActionHolder {

    //region CallBacks
    var onActionSelected: ActionCallback? = null
    var onRefinementSelected: ((ProductSearchRefinement) -> Unit)? = null
    var onClearFilters: (() -> Unit)? = null
    var onProductSelected: CombineFunction<SearchProduct, Boolean, String?, Int?>? = null
    var onProductViewed: CombineFunction<SearchProduct, Boolean, String?, Int>? = null
    var onPaginate: PaginationCallback? = null
    var onRetry: (() -> Unit)? = null

    @Transient
    var onRefresh: (() -> Unit)? = null

    @Transient
    var onResumed: (() -> Unit)? = null

    var cartHandler: CartCallback? = null
    //endregion

    fun addProduct(productId: String, quantity: Int, productSource: String, trackingInfo: TrackingInfo?): LiveData<*> {
        return RepositoryLocator.cartRepository.addToCart(productId, quantity, productSource, trackingInfo)
    }
}

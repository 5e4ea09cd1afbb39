/*
 * Shows product recommendations in a RecyclerView for a given product id. A new id set through
 * bind goes through ProductListMapper via transform, and CarouselObserver watches the resulting
 * item list for the host's lifecycle. handleClick reports a click for the item's variant before
 * calling onClick.
 */
package com.brisadex.brisadex.shop.recommendation

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.AppState
import com.brisadex.repositories.repository.shop.product.ProductVariant
import de.renrifen.mad.core.livedata.transform
import de.renrifen.mad.core.request.execution.RequestExecutor

class RecommendationCarousel(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val recommendationAdapter: RecommendationAdapter = RecommendationAdapter()
    val productId: MutableLiveData<String> = MutableLiveData()
    private val products: LiveData<List<RecommendationAdapter.RecommendationItem>> = productId.transform(ProductListMapper(this))
    var onClick: ((method: String, item: ProductVariant?, parameter: HashMap<String, Any>) -> Unit)? = null
    var switchToWishlist: (() -> Unit)? = null
    var switchToBasket: (() -> Unit)? = null
    var initialized: MutableLiveData<Boolean>? = null

    init {
        adapter = recommendationAdapter
        // The context must be a LifecycleOwner, such as an activity, or this cast throws
        // ClassCastException.
        products.observe(context as LifecycleOwner, CarouselObserver(this))
    }

    private fun handleClick(method: String, item: ProductVariant?, origin: HashMap<String, Any>, source: String) {
        // Items without a variant id are not reported, but onClick still receives them.
        item?.variantId?.let { variantId ->
            RequestExecutor.execute(AppState.instance.recommendations.reportClick(variantId, source))
        }
        onClick?.invoke(method, item, origin)
    }


    fun bind(productId: String, onClick: (method: String, item: ProductVariant?, parameter: HashMap<String, Any>) -> Unit, switchToBasket: (() -> Unit)?, switchToWishlist: (() ->Unit)?, initialized: MutableLiveData<Boolean>) {
        // Binding again with the same product id does nothing. The callbacks and initialized are
        // replaced only when the id changes, so new lambdas passed with an unchanged id are
        // ignored.
        if (productId != this.productId.value) {
            this.productId.n(productId)
            this.onClick = onClick
            this.switchToBasket = switchToBasket
            this.switchToWishlist = switchToWishlist
            this.initialized = initialized
        }
    }
}

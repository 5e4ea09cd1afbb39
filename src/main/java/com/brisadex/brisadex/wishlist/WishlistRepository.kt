package com.brisadex.brisadex.wishlist

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.productlist.ProductList
import de.renrifen.mad.core.resources.DataResource

/**
 * The customer's wishlist (the default product list of type wish_list, customers/{id}/product_lists),
 * as RepositoryLocator.wishlistRepository gives it to the screens.
 */
interface WishlistRepository {
    /** The stored wishlist, updated after every change. */
    val wishlistLiveData: LiveData<DataResource<ProductList>>

    /** Loads the default wishlist from the backend (creating it when the customer has none). */
    fun loadDefaultWishlist(): LiveData<DataResource<ProductList>>

    /** Whether the variant is on the wishlist; follows later changes. */
    fun isInWishlist(variantId: String): LiveData<DataResource<Boolean>>

    /** Adds the variant and answers the changed wishlist. */
    fun addToWishlist(variantId: String): LiveData<DataResource<ProductList>>

    /** Removes the variant and answers the changed wishlist. */
    fun removeFromWishlist(variantId: String): LiveData<DataResource<ProductList>>
}

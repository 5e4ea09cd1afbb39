package com.brisadex.brisadex.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.productlist3.AddProductListItemAction
import app.productlist3.ConversationLiveDataSource
import app.productlist3.ProductListAction
import app.productlist3.ProductListRepository
import app.productlist3.RemoveProductListItemAction
import com.brisadex.repositories.network.dralelor.dto.ProductListDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toProductList
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.productlist.ProductList
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The wishlist as the customer's product list of type wish_list on the shop backend
 * (customers/{id}/product_lists): created on first use, changed through the list actions and
 * reloaded after every change. As the ConversationLiveDataSource (the interface through which
 * the customer's product list is read) it gives the main screen's CustomerViewModel the wishlist.
 */
class ProductListWishlistRepository(
    private val productListRepository: ProductListRepository,
    private val customerRepository: CustomerRepository,
    private val productPrefix: () -> String,
) : WishlistRepository, ConversationLiveDataSource {

    private val wishlist = MutableLiveData<DataResource<ProductList>>()
    private val fetching = Mutex()

    override val wishlistLiveData: LiveData<DataResource<ProductList>> get() = wishlist

    override fun loadDefaultWishlist(): LiveData<DataResource<ProductList>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading(wishlist.value?.data))
        val result = fetchDefaultList()
        wishlist.postValue(result)
        emit(result)
    }

    override fun isInWishlist(variantId: String): LiveData<DataResource<Boolean>> {
        // The first question loads the wishlist; later ones follow the stored one.
        val source = if (wishlist.value == null) loadDefaultWishlist().switchMap { wishlist } else wishlist
        return source.map { resource ->
            resource.map { list ->
                list?.productItems?.any { it.sku == variantId || it.variantId == variantId || it.productId == variantId } == true
            }
        }
    }

    override fun addToWishlist(variantId: String): LiveData<DataResource<ProductList>> =
        change(AddProductListItemAction(productListRepository, variantId, "add", variantId))

    override fun removeFromWishlist(variantId: String): LiveData<DataResource<ProductList>> =
        change(RemoveProductListItemAction(productListRepository, variantId, "remove", variantId))

    /** The customer's wishlist, loaded anew (CustomerViewModel asks again whenever the customer changes), then each change. */
    override fun observeBrands(): LiveData<DataResource<ProductList>> = loadDefaultWishlist().switchMap { wishlist }

    // The members scoped by a conversation id are the chat-source part of the
    // ConversationLiveDataSource interface; a product list has no conversations, so they answer an error.
    override fun observeConversation(convID: String): LiveData<DataResource<ProductList>> = noConversation()

    override fun observeMessages(convID: String): LiveData<DataResource<ProductList>> = noConversation()

    override fun observeFiles(convID: String): LiveData<DataResource<ProductList>> = noConversation()

    private fun noConversation(): LiveData<DataResource<ProductList>> = MutableLiveData(DataResource.error(NO_CONVERSATION))

    private fun change(action: ProductListAction): LiveData<DataResource<ProductList>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading(wishlist.value?.data))
        val customer = customerRepository.customer
        val list = wishlist.value?.data ?: fetchDefaultList().data
        if (customer == null || list == null) {
            emit(DataResource.error(NO_WISHLIST))
            return@liveData
        }
        val response = action.execute(customer, list)
        if (response != null && !response.isSuccessful) {
            emit(DataResource.error(response.error ?: NO_WISHLIST, list))
            return@liveData
        }
        val result = fetchDefaultList()
        wishlist.postValue(result)
        emit(result)
    }

    /** The customer's wish_list, created when there is none yet: one fetch at a time, so a second one finds the list the first created. */
    private suspend fun fetchDefaultList(): DataResource<ProductList> = fetching.withLock {
        val customer = customerRepository.customer ?: return DataResource.error(NO_WISHLIST)
        val api = productListRepository.draleLorApi
        val lists = api.getProductListGroups(customer.authToken, customer.customerId)
        if (!lists.isSuccessful) return DataResource.error(lists.error ?: NO_WISHLIST)
        val listId = lists.body?.data?.firstOrNull { it.type == WISH_LIST }?.id
            ?: api.createProductList(customer.authToken, customer.customerId, ProductListDraleLorDTO(type = WISH_LIST)).body?.id
            ?: return DataResource.error(NO_WISHLIST)
        val response = api.getProductList(customer.authToken, customer.customerId, listId)
        val list = response.body?.toProductList(customer.customerId, productPrefix())
            ?: return DataResource.error(response.error ?: NO_WISHLIST)
        DataResource.success(list)
    }

    private companion object {
        const val WISH_LIST = "wish_list"
        const val NO_WISHLIST = "wishlistUnavailable"
        const val NO_CONVERSATION = "noConversation"
    }
}

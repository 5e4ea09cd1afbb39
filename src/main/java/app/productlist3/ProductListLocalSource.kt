/*
 * Abstract local store for product lists: subclasses supply the writes and the LiveData queries,
 * and the concrete methods fix the order in which those writes run when a list is saved.
 */
package app.productlist3

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.productlist.ProductListItem
import com.brisadex.repositories.repository.productlist.ProductListTable

abstract class ProductListLocalSource {

    /**
     * Reloading only clears the store; nothing is refetched here.
     */
    fun reload() {
        clear()
    }

    abstract fun clear()

    abstract fun insertProductListTable(list: ProductListTable)

    abstract fun insertProductListItems(list: List<ProductListItem>)

    abstract fun insertProductList(customerId: String, productListId: String, productName: String)

    abstract fun replaceProductListTable(list: ProductListTable)

    abstract fun replaceItemIds(productListId: String, itemIds: List<String?>)

    /**
     * Writes the list row first (replace, then insert), then its item-id list, then the items
     * themselves, so items are stored after the list that owns them.
     */
    fun saveProductList(productList: ProductList) {
        replaceProductListTable(productList)
        insertProductListTable(productList)
        replaceItemIds(productList.productListId, productList.productItems.map { it.itemId })
        saveProductListItems(productList.productItems)
    }

    abstract fun deleteProductListItems(items: List<ProductListItem>)

    /**
     * Deleting the given items before inserting them lets a re-saved item replace its earlier row.
     */
    fun saveProductListItems(productItems: List<ProductListItem>) {
        deleteProductListItems(productItems)
        insertProductListItems(productItems)
    }

    abstract fun observeProductList(customerId: String): LiveData<ProductList>

    abstract fun observeProductListItem(customerId: String, productListId: String, itemId: String):
        LiveData<ProductListItem>
}

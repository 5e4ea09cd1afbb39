package checkout

import androidx.lifecycle.LiveData
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.network.dralelor.dto.BasketShipment
import com.brisadex.repositories.network.dralelor.dto.BasketShippingItem
import com.brisadex.repositories.network.dralelor.dto.BasketTable
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod

/**
 * Coordinator used to orchestrate the synchronization process for a given
 * basket.
 */
abstract class BasketSyncCoordinator {

    // region Public Methods

    abstract fun onProductSkusChanged(basketId: String, skus: List<String>)

    abstract fun onShipmentIdsChanged(basketId: String, shipmentIds: List<String>)

    abstract fun onShippingItemIdsChanged(basketId: String, shippingItemIds: List<String>)

    /**
     * Gets the observable that represents the current loading state of the
     * coordinated synchronization.
     */
    abstract fun getLoadingState(): LiveData<Basket>

    /**
     * Gets the observable that represents the current error state of the
     * coordinated synchronization.
     */
    abstract fun getErrorState(): LiveData<List<ShippingMethod>>

    /**
     * Executes any local task required to synchronize the basket.
     */
    fun syncAll() {
        // On this path prepareSync always runs before performSync.
        prepareSync()
        runSync()
    }

    /**
     * Prepares any task required for the synchronization.
     */
    abstract fun prepareSync()

    /**
     * Executes any task required after the preparation.
     */
    fun runSync() {
        // Calling runSync directly skips prepareSync.
        performSync()
    }

    /**
     * Executes the specific tasks based on the coordination.
     */
    abstract fun performSync()

    /**
     * Clears a basket in the local storage.
     */
    abstract fun clearBasket(basketId: String)

    abstract fun updateCartItems(cartItems: List<ShippingMethod>)

    // endregion

    // region Post-Processing

    fun handleBasket(basket: Basket) {

        // it: Stores and binds the basket table
        storeBasketTable(basket)
        // The basket is stored before it is bound, the same order each handle step uses for its
        // list.
        bindBasketTable(basket)

        // it: Extracts the shipment ids for their processing
        val shipmentIds = basket.shipments.map { it.shipmentId }
        // Each ids callback fires before the matching items are stored and bound. Ids keep basket
        // order, duplicates are kept, and an empty list is still reported.
        this.onShipmentIdsChanged(basket.basketId, shipmentIds)

        // it: Process the shipments of the current basket
        handleShipments(basket.shipments)

        // it: Extracts the shipping items ids for the processing
        val itemIds = basket.shippingItems.map { it.itemId }
        this.onShippingItemIdsChanged(basket.basketId, itemIds)

        // it: Process the shipping items of the current basket
        handleShippingItems(basket.shippingItems)

        // it: Extracts the product skus for their processing
        val skus = basket.productItems.map { it.sku }
        // Product items are handled last, after shipments and shipping items.
        this.onProductSkusChanged(basket.basketId, skus)

        // it: Process the product items of the current basket
        handleProductItems(basket.productItems)
    }

    /**
     * When called outside handleBasket, no onProductSkusChanged callback precedes this.
     */
    fun handleProductItems(basketProductItems: List<BasketProductItem>) {

        storeProductItems(basketProductItems)
        bindProductItems(basketProductItems)
    }

    /**
     * When called outside handleBasket, no onShipmentIdsChanged callback precedes this.
     */
    fun handleShipments(basketShipments: List<BasketShipment>) {

        storeShipments(basketShipments)
        bindShipments(basketShipments)
    }

    /**
     * When called outside handleBasket, no onShippingItemIdsChanged callback precedes this.
     */
    fun handleShippingItems(basketShippingItems: List<BasketShippingItem>) {

        storeShippingItems(basketShippingItems)
        bindShippingItems(basketShippingItems)
    }

    // endregion

    protected abstract fun storeBasketTable(basketTable: BasketTable)

    protected abstract fun storeProductItems(productItems: List<BasketProductItem>)

    protected abstract fun storeShipments(shipments: List<BasketShipment>)

    abstract fun storeShippingItems(shippingItems: List<BasketShippingItem>)

    protected abstract fun bindBasketTable(basketTable: BasketTable)

    protected abstract fun bindProductItems(productItems: List<BasketProductItem>)

    protected abstract fun bindShipments(shipments: List<BasketShipment>)

    abstract fun bindShippingItems(shippingItems: List<BasketShippingItem>)

}

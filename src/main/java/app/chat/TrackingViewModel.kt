/*
 * Builds two LiveData streams of live chat analytics JSON: the current basket as a "cart" object
 * and the customer's latest order as a "purchase" object. Each repository result first passes
 * through a load step that, on SUCCESS, collects the item SKUs and requests base product data. A
 * build step then keeps emitting loading until products arrive and afterwards emits success
 * holding the JSON or null. An order is reported only if it was created within 30 days after live
 * chat was first used. The nested factory resolves the four repositories from
 * FactoryStrategyHolder, and the streams only compute while something observes them.
 */
package app.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.product.dao.findProductById
import checkout.BasketRepository
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.OrderList
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Status
import di.koin.FactoryStrategyHolder
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class TrackingViewModel(
    settingsRepository: SettingsRepository,
    shopRepository: ProductRepository,
    basketRepository: BasketRepository,
    customerRepository: CustomerRepository
) : ViewModel() {

    companion object {

        /**
         * ERROR becomes an error with null data, SUCCESS starts a product lookup, and any other
         * status yields loading. Because basketData uses switchMap, each new basket emission
         * replaces the previous product lookup.
         */
        private fun loadBasketProducts(
            shopRepository: ProductRepository,
            viewModel: TrackingViewModel,
            basketResult: DataResource<*>
        ): LiveData<DataResource<*>> {

            @Suppress("KotlinConstantConditions")
            return when (basketResult.status) {

                Status.ERROR -> {
                    MutableLiveData(DataResource.error<Any>(null))
                }

                Status.SUCCESS -> {
                    // A null basket gives an empty SKU list; the lookup still runs, and
                    // buildBasketResult then turns the null basket into a null result.
                    val basket = basketResult.data as Basket?
                    val skus = mutableListOf<String?>()
                    basket?.productItems?.forEach {
                        skus += it.sku
                    }

                    // Reload product information (and catch asynchronous setup)
                    @Suppress("UNCHECKED_CAST")
                    (shopRepository.getBaseProducts(skus, false) as LiveData<DataResource<*>>)
                        .switchMap { productsResult -> buildBasketResult(basket, viewModel, productsResult) }
                }

                else -> MutableLiveData(DataResource.loading(null))
            }
        }

        private fun buildBasketResult(
            basket: Basket?,
            viewModel: TrackingViewModel,
            productsResult: DataResource<*>
        ): LiveData<DataResource<*>> {

            // Only LOADING is held back. A product ERROR falls into the else branch and still
            // builds JSON, with categories missing wherever no product data is available.
            @Suppress("UNCHECKED_CAST")
            val products = productsResult.data as List<Product>?
            val result: JSONObject? =
                when (productsResult.status) {
                    Status.LOADING -> return MutableLiveData(DataResource.loading(null))
                    else -> if (basket == null || basket.productItems.isEmpty()) null
                            else viewModel.basketToJson(basket, products) // Format basket JSON
                }

            // An empty or null basket yields success with null data rather than an error. For
            // example, a basket with zero items emits success(null).
            return MutableLiveData(DataResource.success(result))
        }

        private fun loadOrderProducts(
            repository: SettingsRepository,
            shopRepository: ProductRepository,
            viewModel: TrackingViewModel,
            ordersResult: DataResource<*>
        ): LiveData<DataResource<*>> {

            @Suppress("KotlinConstantConditions")
            return when (ordersResult.status) {

                Status.ERROR -> {
                    MutableLiveData(DataResource.error<Any>(null))
                }

                Status.SUCCESS -> {
                    // Only the first order entity is used. The first-use date is read once here
                    // and captured for every later product emission of this lookup.
                    val orderList = ordersResult.data as OrderList?
                    val order = orderList?.orderEntities?.firstOrNull()
                    val liveChatFirstUsedDate = repository.getLiveChatFirstUsedDate()

                    val skus = mutableListOf<String?>()
                    order?.basketSummary?.productItems?.forEach {
                        skus += it.sku
                    }

                    // Reload product information (and catch asynchronous setup)
                    @Suppress("UNCHECKED_CAST")
                    (shopRepository.getBaseProducts(skus, false) as LiveData<DataResource<*>>)
                        .switchMap { productsResult -> buildOrderResult(order, viewModel, liveChatFirstUsedDate, productsResult) }
                }

                else -> MutableLiveData(DataResource.loading(null))
            }
        }

        private fun buildOrderResult(
            order: OrderEntity?,
            viewModel: TrackingViewModel,
            liveChatFirstUsedDate: Date,
            productsResult: DataResource<*>
        ): LiveData<DataResource<*>> {

            @Suppress("UNCHECKED_CAST")
            val products = productsResult.data as List<Product>?
            val result: JSONObject? =
                when (productsResult.status) {
                    Status.LOADING -> return MutableLiveData(DataResource.loading(null))
                    else -> if (order == null || !viewModel.isRecentOrder(order, liveChatFirstUsedDate)) null
                            else viewModel.orderToJson(order, products) // Format order JSON
                }

            return MutableLiveData(DataResource.success(result))
        }

        class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
            /**
             * modelClass is ignored, and a TrackingViewModel is always returned cast to T. Each
             * lookup uses as?, so a missing instance or one of the wrong type becomes null. The
             * bare !! line throws if the value is still null after checkInstance, and it
             * smart-casts the value to non-null for the constructor call.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val settingsRepository =
                    FactoryStrategyHolder.factoryStrategy.getInstance(SettingsRepository::class.java) as? SettingsRepository
                FactoryStrategyHolder.checkInstance(settingsRepository, SettingsRepository::class.java)
                settingsRepository!!

                val shopRepository =
                    FactoryStrategyHolder.factoryStrategy.getInstance(ProductRepository::class.java) as? ProductRepository
                FactoryStrategyHolder.checkInstance(shopRepository, ProductRepository::class.java)
                shopRepository!!

                val basketRepository =
                    FactoryStrategyHolder.factoryStrategy.getInstance(BasketRepository::class.java) as? BasketRepository
                FactoryStrategyHolder.checkInstance(basketRepository, BasketRepository::class.java)
                basketRepository!!

                val customerRepository =
                    FactoryStrategyHolder.factoryStrategy.getInstance(CustomerRepository::class.java) as? CustomerRepository
                FactoryStrategyHolder.checkInstance(customerRepository, CustomerRepository::class.java)
                customerRepository!!

                @Suppress("UNCHECKED_CAST")
                return TrackingViewModel(settingsRepository, shopRepository, basketRepository, customerRepository) as T
            }
        }

    }

    /**
     * The mandator is read once at construction, so later changes to it do not alter languageKey.
     */
    private val mandator: Mandator = settingsRepository.getMandator()

    val languageKey: String =
        "lang://${mandator.language}_${mandator.country}".lowercase(Locale.ROOT)
    /**
     * Read once at construction. The fragment checks it before deciding whether to observe the
     * streams.
     */
    val isTrackingEnabled: Boolean = settingsRepository.isLiveChatAnalyticsAllowed()

    /**
     * The repository calls happen at construction even when tracking is disabled. Only the
     * switchMap work downstream waits for an observer.
     */
    val basketData: LiveData<DataResource<*>> = basketRepository.getBasket()
        .switchMap { t -> loadBasketProducts(shopRepository, this, t) }

    val orderData: LiveData<DataResource<*>> = customerRepository.getCustomerOrders(0, 1)
        .switchMap { t -> loadOrderProducts(settingsRepository, shopRepository, this, t) }

    /*
     * Generate tracking details
     */

    private fun basketToJson(basket: Basket, allProducts: List<Product>?): JSONObject {

        val basketJson = JSONObject()
        // totalSubtracted is preferred whenever it is non-null; otherwise orderTotal is used.
        val total = basket.totalSubtracted ?: basket.orderTotal

        basketJson.put("type", "cart")
        // With org.json, put with a null value removes the key, so a null total or currency is
        // omitted rather than written as null.
        basketJson.put("total", total)
        basketJson.put("currency", basket.currency)
        basketJson.put("numItems", basket.productItems.size)

        val cartProducts = JSONArray()
        basket.productItems.forEach {
            // If the product list is null or has no match for the SKU, category is null and the
            // key is left out of productJson.
            val product = allProducts?.findProductById(it.sku)
            val cartProduct = JSONObject()

            val productJson = JSONObject()
            productJson.put("name", it.productName)
            productJson.put("category", product?.hbClass)
            productJson.put("sku", it.sku)
            // The basket reports the plain item price, while orderToJson reports
            // priceAfterOrderDiscount.
            productJson.put("price", it.price)

            cartProduct.put("product", productJson)
            cartProduct.put("quantity", it.quantity)
            cartProducts.put(cartProduct)
        }
        basketJson.put("products", cartProducts)

        return basketJson
    }

    private fun orderToJson(order: OrderEntity, allProducts: List<Product>?): JSONObject {

        val orderJson = JSONObject()
        // With no basketSummary, total and currency are omitted and the cart holds an empty
        // products array.
        val total = order.basketSummary?.orderTotal
        val currency = order.basketSummary?.currency

        orderJson.put("type", "purchase")
        orderJson.put("total", total)
        orderJson.put("currency", currency)
        orderJson.put("orderId", order.orderId)

        val orderCart = JSONObject()
        val orderProducts = JSONArray()
        // Convert basket entity back into JSON
        order.basketSummary?.productItems?.forEach {
            val product = allProducts?.findProductById(it.sku)
            val orderProduct = JSONObject()

            val productJson = JSONObject()
            productJson.put("name", it.productName)
            productJson.put("category", product?.hbClass)
            productJson.put("sku", it.sku)
            productJson.put("price", it.priceAfterOrderDiscount)

            orderProduct.put("product", productJson)
            orderProduct.put("quantity", it.quantity)
            orderProducts.put(orderProduct)
        }
        // Unlike the basket JSON, order products are nested under "cart", and there is no numItems
        // field.
        orderCart.put("products", orderProducts)
        orderJson.put("cart", orderCart)

        return orderJson
    }

    private fun isRecentOrder(order: OrderEntity, liveChatFirstUsedDate: Date): Boolean {
        // A missing creation date always makes the order count as not recent. For example, an
        // order created one day after first use gives 86,400,000 ms and counts as recent.
        val creationDate = order.creationDate

        // The window is 30*24*3600*1000 = 2,592,000,000 ms. The Long suffix keeps this above Int's
        // 2,147,483,647 limit. The window is strictly after live chat first use and inclusive at the 30-day
        // mark.
        return creationDate != null &&
                creationDate.time - liveChatFirstUsedDate.time > 0L &&                  // order created after live chat first use and ...
                creationDate.time - liveChatFirstUsedDate.time <= 30*24L*3600L*1000L    // ... at most 30 days after it
    }
}

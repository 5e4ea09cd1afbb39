/*
 * Loads one page of the customer's order history and keeps every page up to it in the order table.
 * makeApiCall fetches the page, can refetch each order on its own, and fills in product details
 * through batched product searches. saveApiCallResult rewrites the table with the orders already
 * shown plus the new page. loadFromDb reads back enough rows to cover all pages so far, attaching
 * totalPages and totalItems to each emitted OrderList.
 */
package com.brisadex.repositories.repository.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.customer.sync.CustomerResourceLiveData
import app.product.ProductExpansion
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.OrderListNetworkDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductShopListDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.enrichProductItems
import com.brisadex.repositories.network.dralelor.dto.toOrderEntity
import com.brisadex.repositories.repository.basket.order.OrderList
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

class OrderListMediator(
    private val repository: CustomerRepositoryImpl,
    private val startOrderNo: Int,
    private val listSize: Int,
    private val stateChange: Boolean,
    appDatabase: AppDatabase,
) : CustomerResourceLiveData<OrderList, OrderListNetworkDraleLorDTO>(appDatabase, repository) {

    /**
     * Set only during a save whose response has a total. Until then both stay zero, so lists
     * emitted earlier carry no paging numbers.
     */
    var totalItems = 0
        private set
    var totalPages = 0
        private set

    /**
     * The row limit covers every page up to this one: page 2 with listSize 10 reads 10 + 20 = 30
     * rows.
     */
    override suspend fun loadFromDb(customer: Customer): LiveData<OrderList> =
        withContext(Dispatchers.Main) {
            repository.appDatabase.getOrderDao()
                .getOrders(listSize + startOrderNo * listSize)
                .map { OrderList(it, totalPages, totalItems) }
        }

    override fun saveApiCallResult(
        customer: Customer,
        apiResponse: ApiResponse<OrderListNetworkDraleLorDTO>,
        orderList: OrderList?,
    ): Boolean {
        // The table is cleared first. Previously loaded orders are written back only when both
        // they and the server total are present.
        repository.orderTable.clear()
        safeLet(orderList?.orderEntities, apiResponse.body?.total) { orders, total ->
            totalItems = total
            // Pages round up: a total of 25 with listSize 10 gives 3.
            totalPages = ceil(total.toDouble() / listSize).toInt()
            repository.orderTable.saveAll(orders)
        }
        apiResponse.body?.data?.let { data ->
            repository.orderTable.saveAll(
                data.map { order -> order.toOrderEntity(repository.getSettingsRepository().storeConfig.siteId) },
            )
        }
        return true
    }

    override suspend fun makeApiCall(
        customer: Customer,
        orderList: OrderList?,
    ): ApiResponse<OrderListNetworkDraleLorDTO> {
        // The zero-based page index times the page size: page 2 with listSize 10 starts at offset
        // 20.
        val offset = startOrderNo * listSize
        val response =
            repository.dralelorService.getCustomerOrders(customer.authToken, customer.customerId, offset, listSize)

        // On a forced refresh every order of the list is reloaded individually
        if (stateChange) {
            // Orders are keyed by number, so duplicates collapse to one entry. An order whose
            // single fetch has no body keeps its list version.
            val ordersByNumber = (response.body?.data ?: emptyList()).associateBy { it.order_no }
            val updatedOrders = ordersByNumber.entries
                .map { repository.dralelorService.getOrder(customer.authToken, it.key.toString()) }
                .mapNotNull { it.body }
                .associateBy { it.order_no }
            response.body?.data = ordersByNumber.map { (orderNo, order) ->
                val freshData = updatedOrders[orderNo]
                if (freshData != null) {
                    return@map freshData
                }
                order
            }
        }

        // Order list dto doesnt come with all the product information needed, so the data is enriched
        // from the product search call
        val expand = listOf(ProductExpansion.IMAGES.value).joinToString(",")
        val productIds = ArrayList<String>()
        (response.body?.data ?: emptyList()).forEach {
            productIds.addAll(it.product_items?.mapNotNull { product -> product.product_id } ?: emptyList())
        }
        // Distinct ids are sent 24 per comma-separated request, so 50 ids take requests of 24, 24
        // and 2. Batches without data add no products.
        val baseIDStrings: List<String> = productIds.distinct().chunked(24).map { it.joinToString(",") }
        val productShops = baseIDStrings.map {
            repository.dralelorService.getProducts(it, expand, loggedIn = repository.isLoggedIn)
        }
        val mergedProductShop = productShops.mapNotNull { it.body?.data?.toList() }
            .flatten()
        val productShopList = ProductShopListDraleLorDTO()
        productShopList.data = mergedProductShop.toTypedArray()
        response.body?.data?.forEach {
            it.enrichProductItems(productShopList)
        }

        return response
    }
}

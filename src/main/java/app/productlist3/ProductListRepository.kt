package app.productlist3

import app.network.api.DraleLorApi
import com.brisadex.repositories.network.dralelor.dto.ProductShopListDraleLorDTO
import de.renrifen.mad.core.network.ApiResponse

/**
 * The network side of the customer's product lists: the shop API the list actions call, and the
 * product lookup that gives a newly added item its product data.
 */
class ProductListRepository(val draleLorApi: DraleLorApi, private val isLoggedIn: () -> Boolean) {

    /** The shop products of these ids (with images, prices and availability). */
    suspend fun fetchProductShopList(ids: List<String>): ApiResponse<ProductShopListDraleLorDTO> =
        draleLorApi.getProducts(ids.joinToString(","), "images,prices,availability", loggedIn = isLoggedIn())
}

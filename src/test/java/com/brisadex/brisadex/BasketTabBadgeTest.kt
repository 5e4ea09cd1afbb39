/*
 * Builds CustomerViewModel from interface proxies that answer by method name. fetchCustomer,
 * getBasket and observeBrands return success LiveData, and every other call returns null. The
 * basket has four items, and the test checks the count the view model derives from them.
 */
package com.brisadex.brisadex

import androidx.lifecycle.MutableLiveData
import app.productlist3.ConversationLiveDataSource
import app.push.PushHandler
import checkout.BasketRepository
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.DataResource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A2: the basket tab's badge counts the basket's item quantities, without gift wraps and greeting cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketTabBadgeTest {
    /**
     * Arguments are ignored; the result depends only on the method name.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stand(type: Class<T>, answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    /**
     * Ids built from the parameters keep the four items distinct. A null card means the
     * greeting-card flag is unset.
     */
    private fun item(quantity: Int, giftWrap: Boolean = false, card: Boolean? = null) =
        BasketProductItem("i$quantity$giftWrap$card", "b-1", "s-1", "sku").apply {
            this.quantity = quantity
            giftWrapping = giftWrap
            hasGreetingCard = card
        }

    @Test
    fun basketBadgeCountsQuantitiesWithoutGiftWrapsAndCards() {
        val customer = MutableLiveData(DataResource.success(Customer("c-1")))
        // Expected badge 2 + 3 = 5: the card = false item counts, while the gift-wrapped item and
        // the card = true item (quantity 1 each) do not.
        val basket = Basket("b-1").apply { productItems = listOf(item(2), item(3, card = false), item(1, giftWrap = true), item(1, card = true)) }
        val viewModel = CustomerViewModel(
            stand(CustomerRepository::class.java) { if (it == "fetchCustomer") customer else null },
            stand(BasketRepository::class.java) { if (it == "getBasket") MutableLiveData(DataResource.success(basket)) else null },
            stand(ConversationLiveDataSource::class.java) { if (it == "observeBrands") MutableLiveData(DataResource.success<Any>(null)) else null },
            stand(SettingsRepository::class.java),
            stand(PushHandler::class.java)
        )
        // An empty observer makes basketItemCount active before its value is read.
        viewModel.basketItemCount.observeForever { }

        assertEquals(5, viewModel.basketItemCount.value)
    }
}

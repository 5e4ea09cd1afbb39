/*
 * Checks how WishlistViewModel turns a wishlist ProductList into display rows and click actions.
 * Every dependency is a dynamic proxy built by stand that answers only the few method names the
 * view model asks for, while the wishlist itself is pushed in through a MutableLiveData. After
 * items is observed and the main looper drained, the test reads the row types and clicks a product
 * to record what ProductActions receives. It then swaps in an empty list and checks the rows
 * again.
 */
package com.brisadex.brisadex.wishlist

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import actions.ProductActions
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.productlist.ProductListItem
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recommendations.RecommendationRepository
import java.lang.reflect.Proxy
import java.util.Date

/**
 * F1: the wishlist tab lists the saved products between the edit toggle and the footer, a tapped
 * product opens with the wishlist as its source, and an empty wishlist shows the guest's login row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WishlistViewModelTest {

    /**
     * Builds a proxy of interface T whose every method returns answer(methodName). Arguments are
     * ignored, so one answer serves every overload of a name.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Builds a ProductListItem whose id, image URL and name embed the sku. The fifth positional
     * argument is the sku itself, which the click handler later reports as the product id, and the
     * other arguments are fixed.
     */
    private fun item(sku: String) = ProductListItem(
        "item-$sku", "list", null, null, sku, false, 1, "product", "https://img.example/$sku.jpg", "Suit $sku", 499.0, "EUR",
        true, "BOSS", null, null, null, null, null, null, null, null, null
    )

    @Test
    fun savedProductsAreListedAndAnEmptyWishlistAsksTheGuestToLogIn() {
        // Every RecommendationRepository method answers with this same LiveData holding a success
        // with a null key and an empty list.
        val noRecommendations = MutableLiveData(DataResource.success(Pair<String?, List<Nothing>>(null, emptyList())))
        val viewModel = WishlistViewModel(
            stand<RecommendationRepository> { noRecommendations },
            stand<ProductRepository> { if (it == "getBaseProducts") MutableLiveData(DataResource.success(emptyList<Any>())) else null },
            stand<CustomerRepository> { if (it == "isLoggedIn") false else null },
            stand<SettingsRepository> { if (it == "getMandator") Mandator.DE else if (it == "getGender") Gender.MALE else null },
            stand<SitePreferencesSource> { if (it == "getCachedAppConfiguration") MutableLiveData(DataResource.success(null)) else null },
        )
        val opened = mutableListOf<List<Any?>>()
        // The first lambda records each product opening as one list of its five arguments. The
        // second, with nine parameters, ignores its calls.
        viewModel.productActions = ProductActions({ id, brand, list, index, source -> opened.add(listOf(id, brand, list, index, source)) }, { _, _, _, _, _, _, _, _, _ -> })
        val wishlist = ProductList("list", "customer", "wishlist", false, "wish_list", Date(), Date()).apply { productItems = listOf(item("A1"), item("B2")) }
        val resource = MutableLiveData(DataResource.success(wishlist))
        // The view model reads the wishlist from this LiveData, so setting its value later
        // re-derives items.
        viewModel.wishlistResource = resource
        viewModel.customer.value = Customer("customer")
        // items is kept observed so it stays active, and idling the main looper lets work posted
        // there finish before value is read.
        viewModel.items.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        // For two products the rows run: edit header, one ProductItem per product in list order,
        // divider, teaser, divider, continue-shopping footer.
        val rows = viewModel.items.value!!.data!!
        assertEquals(
            listOf("EditHeaderItem", "ProductItem", "ProductItem", "DividerItem", "TeaserItem", "DividerItem", "ContinueShoppingItem"),
            rows.map { it.javaClass.simpleName })
        (rows[2] as WishlistItems.ProductItem).onClick()
        // rows[2] is B2, the second product, since row 0 is the header. It opens with id B2, a
        // null brand and index, and "wishlist" as both list and source.
        assertEquals(listOf(listOf<Any?>("B2", null, "wishlist", null, "wishlist")), opened)

        // A ProductList with no productItems assigned replaces the two-item list in the same
        // LiveData.
        resource.value = DataResource.success(ProductList("list", "customer", "wishlist", false, "wish_list", Date(), Date()))
        shadowOf(Looper.getMainLooper()).idle()
        val empty = viewModel.items.value!!.data!!
        // With no products only the empty row and the footer remain, and with isLoggedIn answering
        // false the empty row's authType is GUEST.
        assertEquals(listOf("EmptyItem", "ContinueShoppingItem"), empty.map { it.javaClass.simpleName })
        assertEquals(AuthType.GUEST, (empty[0] as WishlistItems.EmptyItem).authType)
    }
}

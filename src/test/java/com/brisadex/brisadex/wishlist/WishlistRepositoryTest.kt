/*
 * Runs the wishlist repository end to end over the shop API client against Backend. A guest
 * authenticates first, and a dynamic proxy hands that customer to ProductListWishlistRepository.
 * The test then loads, adds to, refuses and removes from the wishlist in that order. Each step
 * depends on the one before: the list made by the first loads is the one that later calls change,
 * and the final counts assume the added variant stays until it is removed.
 */
package com.brisadex.brisadex.wishlist

import android.app.Application
import app.network.api.DraleLorApi
import app.productlist3.ProductListRepository
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend
import java.lang.reflect.Proxy
import testing.result

/**
 * F1/F2: the wishlist is the customer's wish_list product list on the shop backend - created once on
 * first use, a variant added shows as on the wishlist with its product, removing it takes it off,
 * and an unknown product is refused without changing the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WishlistRepositoryTest {

    /**
     * Backend.start runs once before any test in the class, so the server is up before the API
     * built inside the test makes its first call.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Test
    fun addAndRemoveAVariant() {
        val mandator = Mandator.DE
        val api = Retrofit.Builder()
            .baseUrl(mandator.getServerConfigForEnvironment(ServerEnvironment.PRODUCTION).apiUriFor(mandator.dralelorServerCountry))
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DraleLorApi::class.java)
        // runBlocking bridges the suspending call. The guest's technical id and the first
        // authorization header value become the Customer that every later wishlist call acts for.
        val auth = runBlocking { api.authenticateCustomer(hashMapOf("type" to "guest"), null).await() }
        val customer = Customer(auth.body!!.technicalCustomerId!!).apply { authToken = auth.header["authorization"]!!.first() }
        // Implements CustomerRepository by method name, ignoring arguments: getCustomer returns
        // the guest, isLoggedIn returns false, and every other method returns null. The repository
        // therefore sees an anonymous guest without the real customer code.
        val customers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getCustomer" -> customer
                "isLoggedIn" -> false
                else -> null
            }
        } as CustomerRepository
        val prefix = mandator.getBrandCode()
        // The last lambda returns the same brand code on each call, and that code is also the
        // prefix used to build the variant id below.
        val wishlist = ProductListWishlistRepository(ProductListRepository(api) { false }, customers) { prefix }

        // a new guest's start asks twice at once: one list is made
        val first = wishlist.loadDefaultWishlist().apply { observeForever { } }
        // The first LiveData is kept observed while the second load is read, so the two loads
        // overlap. The group count below then shows whether only one list was created.
        val empty = wishlist.loadDefaultWishlist().result(200)
        assertEquals(DataResource.Status.SUCCESS, empty.status)
        assertEquals(0, empty.data!!.productItems.size)
        assertEquals(DataResource.Status.SUCCESS, first.result(200).status)
        // Asks the API directly, not the repository, so the backend's own state is checked: a
        // count of 1 means the two overlapping loads made a single list.
        assertEquals(1, runBlocking { api.getProductListGroups(customer.authToken, customer.customerId) }.body!!.data.size)

        val variant = prefix + "50470001_100"
        val added = wishlist.addToWishlist(variant).result(200)
        assertEquals(listOf(variant), added.data!!.productItems.map { it.variantId })
        assertEquals(true, wishlist.isInWishlist(variant).result(200).data)

        // An unknown id must come back as ERROR, while the cached wishlistLiveData still holds the
        // one variant added above.
        val refused = wishlist.addToWishlist("no-such-product").result(200)
        assertEquals(DataResource.Status.ERROR, refused.status)
        assertEquals(1, wishlist.wishlistLiveData.value!!.data!!.productItems.size)

        // After removal the answer holds no items, and isInWishlist turns false for the same id
        // that was true before.
        val removed = wishlist.removeFromWishlist(variant).result(200)
        assertEquals(0, removed.data!!.productItems.size)
        assertEquals(false, wishlist.isInWishlist(variant).result(200).data)
    }
}

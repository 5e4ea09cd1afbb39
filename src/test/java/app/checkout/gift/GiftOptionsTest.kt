package app.checkout.gift

import android.app.Application
import app.di2.SettingsModule
import app.locator2.RepositoryLocator
import com.brisadex.repositories.network.dralelor.dto.GiftMessage
import checkout.BasketRepositoryImpl
import com.brisadex.repositories.network.dralelor.dto.Basket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.appDependencies
import testing.result

/** G4: the shipment offers the gift wraps; the gift options step's store puts the chosen wrap and the gift message on the basket, changes the wrap, and clears the message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftOptionsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    @Before
    fun locator() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(SettingsModule.getSettingsModule())
        }
        RepositoryLocator.setDelegate(appDependencies())
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun giftWrapAndMessageReachTheBasket() {
        val basket = RepositoryLocator.basketRepository
        basket.createBasket().result()
        basket.addProductToBasket("50470001100" + "00", 1, "pdp", null).result()
        // the shipment offers the wraps as gift-wrap methods: the gift box with its greeting card, and the gift bag
        val wraps = (basket as BasketRepositoryImpl).getShippingMethods().result().data!!.filter { it.isGiftWrap == true }
        assertEquals(listOf("giftbox" to listOf("greetingcard-1"), "giftbag" to emptyList<String>()),
            wraps.map { it.giftWrapID to it.applicableGreetingCards.orEmpty().map { card -> card.productID } })
        val store = GiftMessageStore()
        store.setSelectedGiftWrap(wraps.first())

        val wrapped = store.addGiftWrap().result().data!!
        assertEquals(listOf("giftwrap-box"), wrapped.productItems.filter { it.giftWrapping }.map { it.sku })

        store.setGreetingCardProductId("greetingcard-1")
        store.setGiftMessage(GiftMessage("Dear Sam", "Happy birthday", "Alex"))
        val withCard = store.addGreetingCard().result().data!!
        assertEquals(true, withCard.shipments.first().gift)
        fun cards(basket: Basket) = basket.productItems.filter { it.hasGreetingCard == true }.map { listOf(it.giftGreetingSalutation, it.giftGreetingMessage, it.giftGreetingFooter) }
        assertEquals(listOf(listOf("Dear Sam", "Happy birthday", "Alex")), cards(withCard))

        // the gift bag instead: the box's line goes (the app deletes it first), the bag's comes, and the total follows
        store.setSelectedGiftWrap(wraps[1])
        val bagged = store.addGiftWrap().result().data!!
        assertEquals(listOf("giftwrap-bag"), bagged.productItems.filter { it.giftWrapping }.map { it.sku })
        assertEquals(withCard.productTotal!! - 2.0, bagged.productTotal!!, 0.001)

        // a message without lines, as removeGiftMessage sends it, takes the message and its card off
        store.setGiftMessage(null)
        val cleared = store.addGreetingCard().result().data!!
        assertEquals(false, cleared.shipments.first().gift)
        assertEquals(emptyList<List<String?>>(), cards(cleared))
    }
}

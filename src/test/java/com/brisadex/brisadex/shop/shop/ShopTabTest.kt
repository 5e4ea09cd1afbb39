package com.brisadex.brisadex.shop.shop

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.permissions.PermissionsServiceActivity
import com.brisadex.brisadex.common.view.NewExpandableLayout
import com.brisadex.brisadex.shop.productlist.ProductListFilterDrawerFragment
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import com.brisadex.brisadex.shop.productlist.SortOrderDrawerFragment
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.brisadex.shop.productdetail.ProductDetailFragment
import com.brisadex.brisadex.shop.productdetail.dialogs.SizeRecommendationDialog
import com.brisadex.brisadex.shop.search.ProductSearchFragment
import com.brisadex.brisadex.wishlist.WishlistFragment
import com.brisadex.brisadex.wishlist.WishlistItems
import config.HubStart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import androidx.work.WorkManager
import app.locator2.RepositoryLocator
import com.brisadex.repositories.repository.obbera.models.ObbeRaConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.Backend
import testing.AppStart
import testing.AppStartTest
import testing.allFragments
import testing.blankButtons
import testing.reads
import testing.descendants
import testing.overlappingTexts
import testing.result
import testing.rows
import testing.screen
import testing.tap
import testing.unreadableTexts
import testing.waitFor
import org.junit.Assert.assertTrue

/**
 * B2 + C1-C3: the Shop tab lists the category tree; a category opens its product list, which filters and sorts.
 * E2 + E5: a tile's size sheet puts the picked size of the tile's colour into the basket, its fit advisor headline naming
 * the best fit (E3); E3: a tile opens the fit advisor, whose size goes into the basket.
 * F2 -> F1: a tile's heart saves it to the Wishlist tab and its badge; the saved row's basket button puts a size into the basket. E6: a sold-out size subscribes to its back-in-stock alert;
 * back in stock, the alert's worker posts the notification and removes the alert.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTabTest : AppStartTest() {
    private lateinit var controller: ActivityController<MainActivity>

    @After fun close() {
        controller.pause().stop().destroy()
    }

    private fun tileNames(main: MainActivity) = main.screen<ProductListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler)
        ?.rows()?.mapNotNull { it.findViewById<TextView>(R.id.tvProductName)?.text?.toString() }.orEmpty()


    /** Shop tab -> Men's "Clothing": its product list, a tile per colour. */
    private fun menClothing(): MainActivity {
        controller = AppStart.mainActivity()
        val main = controller.get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        // each tab shows an icon (the bar labels only the selected one)
        assertTrue((0 until tabs.menu.size()).all { (tabs.menu.getItem(it).icon?.intrinsicHeight ?: 0) > 0 })
        tabs.selectedItemId = tabs.menu.getItem(1).itemId
        var clothing: View? = null
        waitFor("the category tree") {
            val list = main.screen<ShopFragment>()?.view?.findViewById<RecyclerView>(R.id.categoryList)
            clothing = list?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == "Clothing" }
            clothing != null
        }
        clothing!!.performClick()
        waitFor("the tiles of the category", { tileNames(main) }) { tileNames(main).size == 6 }
        return main
    }

    @Test
    fun aColourFilterNarrowsTheList() {
        val main = menClothing()
        main.screen<ProductListFragment>()!!.requireView().findViewById<View>(R.id.title)!!.performClick()
        var red: View? = null
        waitFor("the colour filter") {
            red = main.screen<ProductListFilterDrawerFragment>()?.view?.descendants().orEmpty().firstOrNull { (it as? TextView)?.text == "Red" }
            red != null
        }
        // Robolectric draws no frames: the drawer slides open as each frame asks it to (computeScroll)
        val layout = main.screen<ProductListFragment>()!!.requireView().findViewById<DrawerLayout>(R.id.drawer)!!
        waitFor("the open drawer") { layout.computeScroll(); layout.isDrawerOpen(Gravity.LEFT) }
        // it hides the list behind it, and scrolled to the colours, none of its texts lies over another
        val drawer = main.screen<ProductListFilterDrawerFragment>()!!.requireView()
        assertEquals(255, drawer.background?.alpha)
        // the brand is no group of blank rows: the drawer takes the shop's HUGO and BOSS counts
        val vm = main.screen<ProductListFragment>()!!.createViewModel()
        assertEquals(emptyList<String>() to (2 to 4), drawer.blankButtons() to (vm.hugoCount to vm.bossCount))
        red!!.requestRectangleOnScreen(Rect(0, 0, red!!.width, red!!.height), true)
        assertEquals(emptyList<String>(), drawer.overlappingTexts())
        (red!!.parent as View).performClick()
        main.screen<ProductListFilterDrawerFragment>()!!.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        waitFor("the red products", { tileNames(main) }) { tileNames(main) == listOf("Oversized shirt with logo") }
        // the filter button counts the chosen filters
        assertEquals("1 filter", main.screen<ProductListFragment>()!!.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun aSortOrderReordersTheList() {
        val main = menClothing()
        assertEquals(emptyList<String>(), main.screen<ProductListFragment>()!!.requireView().blankButtons())
        // the SORT button's word reads on its background
        assertTrue(main.screen<ProductListFragment>()!!.requireView().findViewById<MaterialButton>(R.id.clear)!!.reads())
        // the brand and count header above the list shows
        assertTrue(main.screen<ProductListFragment>()!!.requireView().findViewById<View>(R.id.expandable)!!.height > 0)
        // C1: the header opens the other brands on their black list: HUGO's and BOSS's word marks (tinted white by the code) and their counts
        main.screen<ProductListFragment>()!!.requireView().findViewById<NewExpandableLayout>(R.id.expandable)!!.headerViewBinding!!.root.performClick()
        AppStart.settle()
        val brands = main.screen<ProductListFragment>()!!.requireView().findViewById<View>(R.id.brandOptions)!!
        fun file(id: Int) = TypedValue().also { main.resources.getValue(id, it, true) }.string.toString()
        assertEquals(mapOf("HUGO" to file(R.drawable.ic_tab_hugo), "BOSS" to file(R.drawable.ic_tab_boss)), brands.descendants().filter { it.id == R.id.name }
            .associate { it.contentDescription.toString() to file(shadowOf((it as TextView).compoundDrawables[0]).createdFromResId) })
        assertTrue(brands.unreadableTexts().isEmpty() && ColorUtils.calculateContrast(Color.WHITE, (brands.background as ColorDrawable).color) >= 3.0)
        main.screen<ProductListFragment>()!!.requireView().findViewById<View>(R.id.clear)!!.performClick()
        var option: View? = null
        // each of the five options takes a row's height
        fun options() = main.screen<SortOrderDrawerFragment>()?.view?.descendants().orEmpty().filterIsInstance<RadioButton>()
        waitFor("the sort options", { options().map { it.height } }) {
            option = options().firstOrNull { it.text == "Price high to low" }
            options().size == 5 && options().all { it.height > 0 }
        }
        // the drawer hides the list behind it down to the screen's bottom
        val drawer = main.screen<SortOrderDrawerFragment>()!!.requireView()
        assertEquals((drawer.parent as View).height, drawer.height)
        option!!.performClick()
        waitFor("the dearest first", { tileNames(main) }) { tileNames(main).firstOrNull() == "Regular-fit suit in virgin wool" }
    }

    /** D1: the Shop tab's search icon opens the search, whose typed words bring suggestions that show. */
    @Test
    fun theSearchShowsTheSuggestionsOfTypedWords() {
        controller = AppStart.mainActivity()
        val main = controller.get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        tabs.selectedItemId = tabs.menu.getItem(1).itemId
        AppStart.settle()
        val icon = main.findViewById<TextView>(R.id.shopSearch)!!
        assertTrue(icon.compoundDrawables[0]!!.bounds.height() > 1)
        icon.performClick()
        waitFor("the search") { main.screen<ProductSearchFragment>()?.view != null }
        val search = main.screen<ProductSearchFragment>()!!.requireView()
        search.descendants().filterIsInstance<EditText>().first().setText("shirt")
        val list = search.findViewById<RecyclerView>(R.id.results_list)!!
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.height > 0 }.flatMap { it.descendants() }
            .mapNotNull { (it as? TextView)?.text?.toString() }
        waitFor("the suggestions on screen", ::shown) { shown().any { it.contains("shirt", ignoreCase = true) } }
        // the product suggestions' words read on their buttons
        assertTrue(list.descendants().filterIsInstance<MaterialButton>().all { it.reads() })
    }

    /** The size sheet of the tile [tile] (the first unless told), and in it the size [label]. */
    private fun sizeOfATile(main: MainActivity, label: String, tile: Int = 0): View {
        val list = main.screen<ProductListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        list.rows()[tile].findViewById<View>(R.id.ivAddToCart)!!.performClick()
        return sizeInTheSheet(main, label)
    }

    /** The size [label] in the open size sheet. */
    private fun sizeInTheSheet(main: MainActivity, label: String): View {
        var size: View? = null
        waitFor("the sizes") {
            val sizes = main.screen<SizeRecommendationDialog>()?.view?.descendants().orEmpty().filterIsInstance<RecyclerView>().firstOrNull()
            size = sizes?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.tvSize)?.text == label }?.findViewById(R.id.clSizeContainer)
            size != null
        }
        return size!!
    }

    @Test
    fun aSizeOfATileGoesIntoTheBasket() {
        val main = menClothing()
        fun inBasket() = RepositoryLocator.basketRepository.getBasketLiveData().value?.productItems.orEmpty().filter { it.sku == "5047000140401" }.sumOf { it.quantity }
        val before = inBasket()
        // the shopper has allowed the fit service (as the consent screen stores it) and used its advisor (whose widget stores its session)
        RepositoryLocator.settingsRepository.setObberaAllowed(true)
        RepositoryLocator.obbeRaRepository.refreshConfig(ObbeRaConfig("fit-session-1", null))
        // the second tile is the shirt in dark blue: its sheet offers that colour's sizes
        val size = sizeOfATile(main, "39", tile = 1)
        // E3: the fit advisor's headline names its best fit, the middle size
        fun headline() = main.screen<SizeRecommendationDialog>()!!.requireView().findViewById<TextView>(R.id.tvRecommendationText)!!.text.toString()
        waitFor("the fit advisor's best fit", ::headline) { headline().endsWith(" 40") }
        // as the sheet lays itself out (rows() laid its list out alone), its texts lie one under another, and the size's row and
        // the recommendation show their words where they can be tapped
        val sheet = main.screen<SizeRecommendationDialog>()!!.requireView().apply { descendants().forEach { it.requestLayout() } }
        AppStart.settle()
        assertEquals(emptyList<String>(), sheet.overlappingTexts())
        assertTrue(size.height > 0 && sheet.findViewById<View>(R.id.recommendationContainer)!!.height > 0)
        // once up (as the shopper drags it), the sheet's texts lie on its own background, not over the page; the size's row (as the
        // list shows it now: the fit advisor's answer gave it new rows) is on the screen, where a tap picks it
        (main.screen<SizeRecommendationDialog>()!!.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        AppStart.settle()
        assertEquals(emptyList<String>(), sheet.unreadableTexts())
        val sizes = sheet.findViewById<RecyclerView>(R.id.rvSizes)!!
        (0 until sizes.childCount).map { sizes.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvSize)?.text == "39" }
            .findViewById<View>(R.id.clSizeContainer)!!.tap()
        waitFor("the basket's answer") { main.screen<AddToBasketResultDialog>()?.view?.let { it.isShown && it.width > 0 } == true }
        // its button shows its word; its message lies on its own background, not over the list's title
        assertEquals(emptyList<String>(), main.screen<AddToBasketResultDialog>()!!.requireView().blankButtons())
        assertEquals(emptyList<String>(), main.screen<AddToBasketResultDialog>()!!.requireView().unreadableTexts())
        waitFor("the dark blue size in the basket", ::inBasket) { inBasket() == before + 1 }
    }

    @Test
    fun aSoldOutSizeOfATileSubscribesToItsBackInStockAlert() {
        val app = RuntimeEnvironment.getApplication()
        val main = menClothing()
        val size = sizeOfATile(main, "40")
        // the sold-out size comes back in stock: the alert's first check (its worker, run at once) finds it
        Backend.setStock("5047000110002", 1)
        try {
            size.performClick()
            val permission = shadowOf(app).nextStartedActivity
            Robolectric.buildActivity(PermissionsServiceActivity::class.java, permission).setup()
            waitFor("the alert's confirmation") { main.allFragments().any { it.tag == "ProductAvailabilityNotificationService" } }
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("checkProductAvailability").get().size)
            // before it posts, the worker asks for the notification permission, which the user has allowed
            var ask: Intent? = null
            waitFor("the worker's permission request") { ask = shadowOf(app).nextStartedActivity; ask != null }
            Robolectric.buildActivity(PermissionsServiceActivity::class.java, ask).setup()
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            waitFor("the back-in-stock notification") { notifications.allNotifications.any { it.channelId == "1010" } }
            waitFor("the alert removed") { RepositoryLocator.customerRepository.getProductAvailabilityEntries().result().data.isNullOrEmpty() }
        } finally {
            Backend.setStock("5047000110002", 0)
        }
    }

    @Test
    fun aTileOpensTheFitAdvisorWhoseSizeGoesIntoTheBasket() {
        val main = menClothing()
        // as the window lays the list out (rows() laid it out alone), the first tile's pictures take their 2:3 height above its
        // texts, none of which lies over another, and a tap on its picture opens the product
        val list = main.screen<ProductListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!.apply { requestLayout() }
        AppStart.settle()
        val pictures = list.getChildAt(0).findViewById<View>(R.id.vpProductImages)!!
        assertEquals(1.5, pictures.height.toDouble() / pictures.width, 0.01)
        assertEquals(emptyList<String>(), list.getChildAt(0).overlappingTexts())
        pictures.tap()
        waitFor("the fit advisor") { main.screen<ProductDetailFragment>()?.view != null }
        // the advisor's web widget (a stand-in) reports the size the shopper picked
        main.screen<ProductDetailFragment>()!!.onResult(null, null, "38", null)
        waitFor("the basket's answer") { main.screen<AddToBasketResultDialog>() != null }
    }

    @Test
    fun theHeartOfATileSavesItToTheWishlistTab() {
        val main = menClothing()
        val list = main.screen<ProductListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        val name = list.rows().first().findViewById<TextView>(R.id.tvProductName)!!.text.toString()
        fun heart() = list.rows().first().findViewById<ImageView>(R.id.ivWishlist)!!
        fun hearted() = shadowOf(heart().drawable).createdFromResId == R.drawable.remove_wishlist
        waitFor("the tile's wishlist state") { heart().drawable != null }
        AppStart.settle()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        fun badge() = tabs.getBadge(tabs.menu.getItem(2).itemId)?.number ?: 0
        val saved = badge()
        heart().performClick()
        waitFor("the filled heart") { hearted() }
        waitFor("the Wishlist tab's badge", ::badge) { badge() == saved + 1 }
        tabs.selectedItemId = tabs.menu.getItem(2).itemId
        fun row() = main.screen<WishlistFragment>()?.view?.descendants().orEmpty().filterIsInstance<RecyclerView>()
            .flatMap { rv -> rv.rows() }.firstOrNull { row -> row.descendants().any { (it as? TextView)?.text?.toString() == name } }
        // the row shows the saved item at once; its basket button takes a tap once the item's product is in
        fun product() = main.screen<WishlistFragment>()?.view?.descendants().orEmpty().mapNotNull { (it as? RecyclerView)?.adapter as? WishlistItems }
            .flatMap { it.viewModels }.filterIsInstance<WishlistItems.ProductItem>().firstOrNull { it.item.name == name }?.product
        waitFor("the saved product on the Wishlist tab") { product() != null && row() != null }

        // F2: the row's basket button puts the size picked in its sheet into the basket
        val basket = RepositoryLocator.basketRepository
        fun inBasket() = basket.getBasketLiveData().value?.productItems.orEmpty().filter { it.productName == name && it.sizeName == "38" }.sumOf { it.quantity }
        val before = inBasket()
        // its picture, brand, name, price and button lie apart
        assertEquals(emptyList<String>(), row()!!.overlappingTexts())
        row()!!.findViewById<TextView>(R.id.hb_button)!!.apply { assertEquals("Add to basket", text.toString()) }.performClick()
        sizeInTheSheet(main, "38").performClick()
        waitFor("the size in the basket", ::inBasket) { inBasket() == before + 1 }
    }

    /** F1: a customer's empty Wishlist tab shows its title, its text and its button one under another. */
    @Test
    fun anEmptyWishlistShowsItsTextsApart() {
        controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        tabs.selectedItemId = tabs.menu.getItem(2).itemId
        fun screen() = main.screen<WishlistFragment>()?.view
        waitFor("the empty wishlist") { screen()?.descendants().orEmpty().any { (it as? TextView)?.text == "Get inspired" && it.isShown } }
        assertEquals(emptyList<String>(), screen()!!.overlappingTexts())
    }
}

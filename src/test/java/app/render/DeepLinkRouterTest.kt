/*
 * Routes links through the renderer that RouterFactoryImpl creates, with the navigation target and
 * the repositories as reflection proxies. route() builds new proxies on every call but appends to
 * the shared calls and checkIns lists. A test that routes twice therefore asserts the calls of
 * both links, in order. The mandator, the login state and the loyalty native mode are the settings
 * that choose the branch.
 */
package app.render

import app.config.NativeMode
import app.navigation3.ProductListingView
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Q3 (flag-gated router): app links reach the tab shell's navigation, with the settings deciding the branch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkRouterTest {
    /**
     * Each navigator call, recorded as its method name followed by its arguments in parentheses,
     * if there are any.
     */
    private val calls = mutableListOf<String>()
    /**
     * Store ids passed to trackStoreCheckin.
     */
    private val checkIns = mutableListOf<String>()

    private fun route(link: String, mandator: Mandator = Mandator.DE, loggedIn: Boolean = true, native: Boolean = true) {
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductListingView::class.java)) { _, method, args ->
            calls.add(method.name + (args?.joinToString(prefix = "(", postfix = ")") ?: ""))
            null
        } as ProductListingView
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getMandator" -> mandator
                "getLoyaltyNativeMode" -> if (native) NativeMode.NATIVE else NativeMode.NONE
                else -> null
            }
        } as SettingsRepository
        val customers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerRepository::class.java)) { _, method, _ ->
            if (method.name == "isLoggedIn") loggedIn else null
        } as CustomerRepository
        val checkIn = object : TrackStoreCheckinUseCase() {
            override fun trackStoreCheckin(storeId: String) { checkIns.add(storeId) }
        }
        RouterFactoryImpl().createRenderer(navigator, StoreSettingsPresenter(settings, customers, checkIn) { true })
            .route(link)
    }

    @Test
    fun appLinkOpensItsTab() {
        route("brisadex://app.basket")
        route("brisadex://app/tab?id=2&clear=false")

        // Example: the query id=2&clear=false arrives as openTab(2, false).
        assertEquals(listOf("openBasket", "openTab(2, false)"), calls)
    }

    @Test
    fun consentLinkOpensTheRegionsConsentScreen() {
        route("brisadex://app.myhugoboss.consentsetting", mandator = Mandator.US)
        route("brisadex://app.myhugoboss.consentsetting", mandator = Mandator.DE)

        // The US mandator leads to the US privacy screen, DE to the general one.
        assertEquals(listOf("openUsPrivacySettings", "openPrivacySettings"), calls)
    }

    @Test
    fun loyaltyLinkChecksInThenLogsInOrForwardsToTheAccount() {
        route("brisadex://app.loyalty3?store-id=42", loggedIn = false)
        route("brisadex://app.loyalty3?store-id=42", native = false)

        // Both loyalty links check in store 42 before any navigation.
        assertEquals(listOf("42", "42"), checkIns)
        // Logged out, the tab stack is cleared and login opens with the link to resume; logged in
        // but not native, the feature is reported as not available.
        assertEquals(
            listOf("clearTabStack", "openLoginThenDeepLink(brisadex://app.loyalty3?store-id=42)", "showFeatureNotAvailable"),
            calls
        )
    }

    @Test
    fun unmatchedLinkGoesToTheFallback() {
        route("https://elsewhere.example/page")

        // A link that no rule matches is handed on whole to onUriReceived.
        assertEquals(listOf("onUriReceived(https://elsewhere.example/page)"), calls)
    }
}

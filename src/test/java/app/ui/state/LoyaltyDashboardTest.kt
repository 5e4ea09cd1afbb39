/*
 * These tests drive the loyalty view model for a freshly registered member. The backend is started
 * once per class, and repositories for the DE mandator are started before each test and stopped
 * after it. member() registers and logs in a customer, then fills ServiceLocator with a loyalty
 * repository, a reward source built from that customer, the local loyalty store and a config
 * repository with no selected mode. Each test calls member() before creating the view model
 * through its factory and calling refreshAll. It then polls the view model's flows with idleUntil
 * or waitFor until they leave loading or show an error.
 */
package app.ui.state

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewmodel.MutableCreationExtras
import apiconfig.ApiEnvironment
import app.config.ConfigRepository
import app.content.RewardItem
import app.data.StoreDataSource
import app.data.prefs.LoyaltyRepository
import app.dependencies.DependencyStrategy
import app.locator.ServiceLocator
import app.locator2.RepositoryLocator
import app.loyalty.repository.LoyaltyRepositoryImpl
import app.model.provider.RewardSource
import app.resource.ResourceState
import be.BaseUiState
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.SettingsRepository
import di.koin.FactoryStrategyHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.idleUntil
import testing.result
import testing.startRepositories
import testing.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy

/**
 * L1: the loyalty dashboard of a new member as its view model loads it from the backend stand-in (BFF tokens, AEM content):
 * every section leaves loading, the member starts on level 1 of 4 with the level-1 benefit; the level pager gets every level's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyDashboardTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Because this runs once for the class, every test shares the same running backend and
            // the state the earlier tests left in it.
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun market() = startRepositories(Mandator.DE)

    /**
     * Ending the Koin context after each test lets the next test's startRepositories begin without
     * one already running.
     */
    @After
    fun stop() = stopKoin()

    /** A registered, logged-in member and the loyalty app's locator as MyAccountFragment starts it. */
    private fun member(): Customer {
        val customers = RepositoryLocator.instance.getCustomerRepository()
        customers.fetchCustomer().result()
        customers.registerCustomer(Customer("").apply {
            login = "lina.loyal@example.com"; email = login; firstName = "Lina"; lastName = "Loyal"; salutation = "Mr"
        }, null, false, "secret-1").result()
        // The !! fails the test here if the login returned no customer.
        val customer = customers.fetchCustomer(SettingsRepository.Credentials("lina.loyal@example.com", "secret-1")).result().data!!
        FactoryStrategyHolder.setFactoryStrategy { DependencyStrategy(app) }
        ServiceLocator.initialize(
            LoyaltyRepositoryImpl(customers, RepositoryLocator.instance.getStoreVisitsProvider(), RepositoryLocator.instance.getSettingsRepository()),
            object : RewardSource {
                // The reward item is built from the logged-in customer's id, number, names and
                // email, so the reward data belongs to the same member.
                override fun getItem() = RewardItem(customer.customerId, customer.customerNumber, customer.firstName, customer.lastName, customer.email)
            },
            LoyaltyRepository(app),
            object : ConfigRepository() { override var selectedMode: ApiEnvironment? = null },
        )
        return customer
    }

    @Test
    fun aNewMembersDashboardLoadsEverySection() {
        val customer = member()
        val viewModel = LoyaltyViewModel.factory.create(LoyaltyViewModel::class.java, MutableCreationExtras())
        viewModel.refreshAll()
        val sections = listOf(viewModel.getHeaderFlow(), viewModel.getWelcomeFlow(), viewModel.getTalreTorFlow(), viewModel.getProgressFlow(),
            viewModel.getLevelTabsCarouselFlow(), viewModel.getLevelBenefitsFlow(), viewModel.getGeneralBenefitsFlow(), viewModel.getTokensFlow(),
            viewModel.getMemberIdFlow(), viewModel.getFaqFlow())
        // This polls until all ten sections have left loading; only then is it meaningful to check
        // them for errors.
        idleUntil { sections.none { (it.value as BaseUiState).loading } }
        // Comparing against a list of ten falses shows exactly which section failed. For example,
        // a section in error at index 3 would appear as true in that position of the actual list.
        assertEquals(List(sections.size) { false }, sections.map { (it.value as BaseUiState).loading || (it.value as BaseUiState).error })

        assertEquals("Lina", viewModel.getWelcomeFlow().value.customerFirstName)
        assertEquals(customer.customerNumber, viewModel.getMemberIdFlow().value.memberId)
        // level 1 of 4 (0 spent): the progress shows level 2 ahead, 500 points to go; the first of four tabs is current
        assertEquals(2, viewModel.getProgressFlow().value.level)
        assertEquals(500, viewModel.getProgressFlow().value.pointsToGo)
        // Of the four level tabs, only the first is current.
        assertEquals(listOf(true, false, false, false), viewModel.getLevelTabsCarouselFlow().value.tabs?.map { it.current })
        assertEquals(listOf("freeshipping"), viewModel.getGeneralBenefitsFlow().value.benefits?.map { it.name })
        // The level benefits repeat the general benefit "freeshipping" and add "earlyaccess".
        assertEquals(listOf("freeshipping", "earlyaccess"), viewModel.getLevelBenefitsFlow().value.levelBenefits?.map { it.name })
        assertEquals(0, viewModel.getTalreTorFlow().value.bossBadgeCount)
    }

    @Test
    fun theTokenPagesRetryLoadsTheTokensAgain() {
        member()
        val store = ServiceLocator.loyaltyRepository
        // The proxy's handler reads this var on every call, so flipping it later changes the
        // proxy's behaviour without building a new one.
        var tokensDown = true // the first token load fails
        // Only getTokens, and only while tokensDown is true, returns a one-element flow holding an
        // error. Every other call is forwarded to the real loyalty repository. Methods without
        // parameters arrive with null args, which is why an empty array is substituted.
        val flaky = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreDataSource::class.java)) { _, method, args ->
            if (method.name == "getTokens" && tokensDown) flowOf(ResourceState.error<Any>("offline")) else method.invoke(store, *(args ?: arrayOf<Any>()))
        } as StoreDataSource
        // The locator is re-initialized with the proxy in the first position, while the other
        // three dependencies are reused from the locator as member() set it up.
        ServiceLocator.initialize(flaky, ServiceLocator.customerRepository, ServiceLocator.settingsRepository, ServiceLocator.configRepository)
        val viewModel = LoyaltyViewModel.factory.create(LoyaltyViewModel::class.java, MutableCreationExtras())
        viewModel.refreshAll()
        waitFor("the token page's error", { viewModel.getTokensFlow().value }) { viewModel.getTokensFlow().value.error }

        tokensDown = false
        viewModel.reloadAll() // the error's retry
        idleUntil { !viewModel.getTokensFlow().value.loading }
        // A successful reload must leave both the error flag and the message cleared, giving the
        // pair (false, null).
        assertEquals(false to null, viewModel.getTokensFlow().value.let { it.error to it.errorMessage })
    }

    @Test
    fun aLevelTheMemberHasNotSeenYetOpensTheUnlockDialogUntilItIsDismissed() {
        member()
        // saveCount suspends, so runBlocking waits for the stored count to be written before the
        // view model is created.
        runBlocking { ServiceLocator.settingsRepository.saveCount(0) } // the last level the member saw
        val viewModel = LoyaltyViewModel.factory.create(LoyaltyViewModel::class.java, MutableCreationExtras())
        viewModel.refreshAll()
        idleUntil { !viewModel.getLevelFlow().value.loading }
        val dialog = viewModel.getLevelFlow().value
        // For level 1, the dialog's number is padded to two digits.
        assertEquals(listOf(true, "Level 1", "Welcome", "Start collecting", "01"),
            listOf(dialog.showDialog, dialog.title, dialog.subtitle, dialog.description, dialog.levelNumberPadded))

        viewModel.refreshBoss() // dismissed: level 1 counts as seen
        // Reading the first value of columnCountFlow returns what is currently stored, so this
        // polls until dismissing the dialog has saved 1.
        idleUntil { runBlocking { ServiceLocator.settingsRepository.columnCountFlow.first() } == 1 }
        // Idling the main looper runs queued main-thread work, so the level flow has updated
        // before showDialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.getLevelFlow().value.showDialog)
    }
}

package customer.account

import android.graphics.Rect
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.login.LoginFragment
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import config.HubStart
import testing.AppStart
import testing.AppStartTest
import testing.blankButtons
import testing.descendants
import testing.globalRect
import testing.ShopClient
import testing.locate
import testing.overlappingTexts
import testing.result
import testing.screen
import testing.waitFor
import app.account.AccountDetailFragment
import app.ui.binding.ListHeaderBinding
import androidx.databinding.DataBindingUtil

/**
 * I2: from the Account tab a registered customer logs in; the guest's basket lines are merged into theirs once; the Basket tab opened
 * before the login is through, the Account tab shows the customer, whose personal data lists their fields one under another. The login
 * form checks the e-mail address before anything is sent, and only a complete form can be submitted: those view-model tests register no
 * customer repository, so a server call would throw.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerLoginTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aRegisteredCustomerLogsInFromTheAccountTab() {
        val email = "i2.${System.nanoTime()}@example.com"
        ShopClient().register(email, HubStart.PASSWORD)
        val controller = HubStart.accountTab()
        val main = controller.get()
        val basket = RepositoryLocator.basketRepository
        val lines = listOf("5047000500102", "5047000626003")
        // the guest's lines go into the basket the app's start loads for the guest it starts as
        waitFor("the guest's basket", done = HubStart::appsBasketIsTheCustomers)
        lines.forEach { basket.addProductToBasket(it, 1, null, null).result() }
        HubStart.tap(main, R.id.actionLogin)
        val form = main.screen<LoginFragment>()!!.requireView()
        // the form's fields and buttons lie apart
        assertEquals(emptyList<String>(), form.overlappingTexts() + form.blankButtons())
        // the password is hidden as it is typed
        assertTrue(form.findViewById<EditText>(R.id.passwordInput)!!.transformationMethod is PasswordTransformationMethod)
        // the e-mail lies clear of the toolbar's round mark (the loading icon of the login's empty state, over which the form starts)
        val mark = main.findViewById<View>(R.id.shopToolBar)!!.descendants().filterIsInstance<ImageButton>().single { it.isShown }
        assertFalse(Rect.intersects(mark.globalRect(), form.findViewById<View>(R.id.usernameInput)!!.globalRect()))
        form.findViewById<EditText>(R.id.usernameInput)!!.setText(email)
        form.findViewById<EditText>(R.id.passwordInput)!!.setText(HubStart.PASSWORD)
        // the customer asks to be remembered: that choice, not the marketing opt-in, is stored at the login
        ViewModelProvider(main.screen<LoginFragment>()!!)[CustomerLoginViewModel::class.java].rememberMe.value = true
        form.findViewById<View>(R.id.resetButton)!!.performClick()
        val login = ViewModelProvider(main.screen<LoginFragment>()!!)[CustomerLoginViewModel::class.java]
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        tabs.selectedItemId = R.id.tab_basket
        waitFor("the login", { RepositoryLocator.customerRepository.customer?.login }) { RepositoryLocator.customerRepository.customer?.login == email && login.loading.value == false }
        assertEquals(true to false, RepositoryLocator.settingsRepository.isSaveCredentialsEnabled() to RepositoryLocator.settingsRepository.isMarketingOptIn())
        tabs.selectedItemId = R.id.tab_my_account
        AppStart.settle()
        assertNull(main.screen<LoginFragment>())
        waitFor("the customer's hub") { HubStart.hubList(main).adapter!!.getItemViewType(0) == 5 }
        val merged = basket.getBasket(true).result().data!!.productItems
        assertEquals(lines.map { it to 1 }, merged.map { it.sku to it.quantity }.sortedBy { it.first })
        HubStart.tap(main, R.id.tvPersonalData)
        val personalData = DataBindingUtil.getBinding<ListHeaderBinding>(main.screen<AccountDetailFragment>()!!.requireView())!!
        assertTrue(personalData.titleText.bottom <= personalData.recyclerView.top && personalData.recyclerView.bottom <= personalData.button.top)
        assertEquals(emptyList<String>(), personalData.root.blankButtons())
        controller.pause().stop().destroy()
    }

    private fun settingsOnly() {
        val settings = PreferencesSettingsRepository(app, Date(), null)
        settings.setMandator(Mandator.DE)
        locate("settingsRepository" to settings)
    }

    @Test
    @Config(application = android.app.Application::class)
    fun invalidAddressFailsWithoutAServerCallAndShowsTheErrorOnlyAfterTheAttempt() {
        settingsOnly()
        val viewModel = CustomerLoginViewModel(app)
        viewModel.emailError.observeForever { }
        viewModel.username.value = "not-an-address"
        viewModel.password.value = "Secret1!"
        assertNull(viewModel.emailError.value)

        val result = viewModel.login(app)
        result.observeForever { }

        assertEquals(DataResource.Status.ERROR, result.value?.status)
        assertEquals(app.getString(R.string.label_wrongUserEmail), viewModel.emailError.value)
    }

    @Test
    @Config(application = android.app.Application::class)
    fun onlyACompleteFormCanBeSubmitted() {
        settingsOnly()
        val viewModel = CustomerLoginViewModel(app)
        viewModel.formValid.observeForever { }
        viewModel.username.value = "customer@example.com"
        assertEquals(false, viewModel.formValid.value)
        viewModel.password.value = "Secret1!"
        assertEquals(true, viewModel.formValid.value)
        viewModel.loading.value = true
        assertEquals(false, viewModel.formValid.value)
    }
}

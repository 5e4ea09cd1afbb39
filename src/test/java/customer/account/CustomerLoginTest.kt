package customer.account

import android.view.View
import android.widget.EditText
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.login.LoginFragment
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import config.HubStart
import testing.AppStartTest
import testing.ShopClient
import testing.locate
import testing.screen
import testing.waitFor

/**
 * I2: from the Account tab a registered customer logs in. The login form checks the e-mail address before anything is sent,
 * and only a complete form can be submitted: those view-model tests register no customer repository, so a server call would throw.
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
        HubStart.tap(main, R.id.actionLogin)
        val form = main.screen<LoginFragment>()!!.requireView()
        form.findViewById<EditText>(R.id.usernameInput)!!.setText(email)
        form.findViewById<EditText>(R.id.passwordInput)!!.setText(HubStart.PASSWORD)
        form.findViewById<View>(R.id.resetButton)!!.performClick()
        waitFor("the login", { RepositoryLocator.customerRepository.customer?.login }) { RepositoryLocator.customerRepository.customer?.login == email }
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

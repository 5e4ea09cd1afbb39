package customer.account

import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import testing.locate

/**
 * I2: the login form checks the e-mail address before anything is sent, and only a complete form can
 * be submitted. No customer repository is registered, so a server call would throw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomerLoginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun settingsOnly() {
        val settings = PreferencesSettingsRepository(app, Date(), null)
        settings.setMandator(Mandator.DE)
        locate("settingsRepository" to settings)
    }

    @Test
    fun invalidAddressFailsWithoutAServerCallAndShowsTheErrorOnlyAfterTheAttempt() {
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
    fun onlyACompleteFormCanBeSubmitted() {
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

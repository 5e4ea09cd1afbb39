package app.myaccount.password

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.myaccount.password.viewmodel.ChoosePasswordViewModel
import app.myaccount.password.viewmodel.ForgotPasswordViewModel
import com.brisadex.brisadex.R
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * I4: requesting the reset mail and choosing the new password from the mail link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasswordResetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun resetRequestWithAnInvalidAddressShowsTheErrorAndSendsNothing() {
        val viewModel = ForgotPasswordViewModel()
        viewModel.buttonEnabled.observeForever { }
        viewModel.setEmail("not-an-address")
        assertEquals(true, viewModel.buttonEnabled.value)

        val request = viewModel.resetPassword(app)

        assertEquals(app.getString(R.string.email_error), viewModel.emailError.value)
        assertEquals(DataResource.Status.LOADING, request.value?.status)
        assertEquals(false, viewModel.buttonLoading.value)
        viewModel.setEmail("customer@example.com")
        assertNull(viewModel.emailError.value)
    }

    @Test
    fun newPasswordCanBeSentOnlyWhenValidAndConfirmed() {
        val viewModel = ChoosePasswordViewModel(app)
        viewModel.buttonEnabled.observeForever { }
        viewModel.setToken("token-from-mail")

        viewModel.setNewPassword("weak")
        assertEquals(app.getString(R.string.password_error), viewModel.passwordError.value)
        assertFalse(viewModel.buttonEnabled.value!!)

        viewModel.setNewPassword("Abcdef1!")
        viewModel.setConfirmPassword("Abcdef1?")
        assertNull(viewModel.passwordError.value)
        assertEquals(app.getString(R.string.password_error), viewModel.confirmPasswordError.value)
        assertFalse(viewModel.buttonEnabled.value!!)

        viewModel.setConfirmPassword("Abcdef1!")
        assertNull(viewModel.confirmPasswordError.value)
        assertTrue(viewModel.buttonEnabled.value!!)
        assertEquals("token-from-mail", viewModel.token)
    }
}

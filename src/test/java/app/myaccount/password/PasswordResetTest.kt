/*
 * Drives the password reset through the app and also checks its two view models on their own. The
 * first test opens the account tab, taps login, and follows the forgot link. It then submits a
 * unique address and waits until the backend's record list holds that address and the confirmation
 * screen shows. Next it opens the set-new-password link in a second activity and submits the same
 * password twice. The other two tests build ForgotPasswordViewModel and ChoosePasswordViewModel
 * directly under a plain Application and check the error and button state after each input.
 */
package app.myaccount.password

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.myaccount.password.viewmodel.ChoosePasswordViewModel
import app.myaccount.password.viewmodel.ForgotPasswordViewModel
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.login.LoginFragment
import com.google.android.material.textfield.TextInputLayout
import config.HubStart
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.AppStart
import testing.AppStartTest
import testing.screen
import testing.waitFor
import java.net.URL

/**
 * I4: requesting the reset mail from the login screen, and choosing the new password from the mail link.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest : AppStartTest() {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theForgotPasswordLinkSendsTheResetMailWhoseLinkTakesTheNewPassword() {
        // The nanosecond suffix makes the address differ on every run, so finding it in the
        // backend's records can only match this test's request.
        val email = "i4.${System.nanoTime()}@example.com"
        val controller = HubStart.accountTab()
        val main = controller.get()
        HubStart.tap(main, R.id.actionLogin)
        val link = main.screen<LoginFragment>()!!.requireView().findViewById<TextView>(R.id.loginButton)!!
        assertEquals("Forgot your password?", link.text.toString())
        link.performClick()
        AppStart.settle()
        val form = main.screen<ForgotPasswordFragment>()!!.requireView()
        // the e-mail input lies inside its TextInputLayout, which shows its label
        assertEquals("E-mail", (form.findViewById<EditText>(R.id.inputField)!!.parent?.parent as? TextInputLayout)?.hint.toString())
        form.findViewById<EditText>(R.id.inputField)!!.setText(email)
        val submit = form.findViewById<TextView>(R.id.submitButton)!!
        assertEquals("Send", submit.text.toString())
        submit.performClick()
        // Polls the backend's test records over HTTP rather than checking once, because the
        // request need not have reached the backend by the time performClick returns.
        waitFor("the reset request") { email in URL(Backend.url + "/__test/records").readText() }
        waitFor("the confirmation") { main.screen<ForgotPasswordConfirmationFragment>()?.view != null }
        assertEquals("Continue shopping", main.screen<ForgotPasswordConfirmationFragment>()!!.requireView().findViewById<TextView>(R.id.button)!!.text.toString())
        // The first activity is torn down before the link opens a new one, so the screens below
        // are looked up only in the second activity.
        controller.pause().stop().destroy()

        // the mail's link opens the set-new-password screen; the new password, confirmed, is taken
        val link2 = AppStart.mainActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shopapp.example/on/dralelor.store/Sites-DE/de/MyAccount-SetNewPassword?Token=t0k3n"))
            .setClass(app, MainActivity::class.java))
        val choose = link2.get().screen<ChoosePasswordFragment>()!!.requireView()
        // The ids emailInput and passwordInput are the two password fields on this screen. Their
        // hints are checked both on each EditText and on the TextInputLayout two parents above it.
        assertEquals(listOf("Password", "Repeat password"), listOf(R.id.emailInput, R.id.passwordInput).map { choose.findViewById<EditText>(it)!!.hint.toString() })
        assertEquals(listOf("Password", "Repeat password"), listOf(R.id.emailInput, R.id.passwordInput).map { (choose.findViewById<EditText>(it)!!.parent?.parent as? TextInputLayout)?.hint.toString() })
        // Both fields get the same HubStart.PASSWORD, so the confirmation matches and the submit
        // button has to be enabled.
        listOf(R.id.emailInput, R.id.passwordInput).forEach { choose.findViewById<EditText>(it)!!.setText(HubStart.PASSWORD) }
        choose.findViewById<TextView>(R.id.submitButton)!!.apply { assertTrue(isEnabled) }.performClick()
        AppStart.settle()
        assertEquals("Done", link2.get().screen<ChoosePasswordConfirmationFragment>()!!.requireView().findViewById<TextView>(R.id.button)!!.text.toString())
        link2.pause().stop().destroy()
    }

    @Test
    @Config(application = android.app.Application::class)
    fun resetRequestWithAnInvalidAddressShowsTheErrorAndSendsNothing() {
        val viewModel = ForgotPasswordViewModel()
        // An observer is attached before buttonEnabled is read, because a derived LiveData such as
        // a MediatorLiveData only updates while it has an active observer.
        viewModel.buttonEnabled.observeForever { }
        viewModel.setEmail("not-an-address")
        // The button is enabled even for a malformed address; the format is only judged once
        // resetPassword runs, which then sets emailError.
        assertEquals(true, viewModel.buttonEnabled.value)

        val request = viewModel.resetPassword(app)

        assertEquals(app.getString(R.string.email_error), viewModel.emailError.value)
        // After the address is rejected, the returned request stays at LOADING and buttonLoading
        // stays false.
        assertEquals(DataResource.Status.LOADING, request.value?.status)
        assertEquals(false, viewModel.buttonLoading.value)
        viewModel.setEmail("customer@example.com")
        // Typing a well-formed address afterwards clears the earlier error.
        assertNull(viewModel.emailError.value)
    }

    @Test
    @Config(application = android.app.Application::class)
    fun newPasswordCanBeSentOnlyWhenValidAndConfirmed() {
        val viewModel = ChoosePasswordViewModel(app)
        viewModel.buttonEnabled.observeForever { }
        viewModel.setToken("token-from-mail")

        // "weak" breaks the password rule, so passwordError is set and the button stays off.
        viewModel.setNewPassword("weak")
        assertEquals(app.getString(R.string.password_error), viewModel.passwordError.value)
        assertFalse(viewModel.buttonEnabled.value!!)

        // "Abcdef1!" passes, but the confirmation differs in its last character. The error
        // therefore moves to confirmPasswordError and the button stays off.
        viewModel.setNewPassword("Abcdef1!")
        viewModel.setConfirmPassword("Abcdef1?")
        assertNull(viewModel.passwordError.value)
        assertEquals(app.getString(R.string.password_error), viewModel.confirmPasswordError.value)
        assertFalse(viewModel.buttonEnabled.value!!)

        // Only when both fields match is the button enabled, and the token set at the start is
        // still held unchanged.
        viewModel.setConfirmPassword("Abcdef1!")
        assertNull(viewModel.confirmPasswordError.value)
        assertTrue(viewModel.buttonEnabled.value!!)
        assertEquals("token-from-mail", viewModel.token)
    }
}

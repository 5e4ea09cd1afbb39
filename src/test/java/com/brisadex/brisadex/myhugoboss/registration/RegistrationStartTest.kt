package com.brisadex.brisadex.myhugoboss.registration

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.registration.viewmodel.RegistrationViewModel
import app.ui.binding.CheckoutFormBinding
import app.ui.binding.LoginButtonsBinding
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest
import testing.rows
import testing.screen
import testing.waitFor

/** I3 from the start: Account -> Register, the form with its labels, the password typed twice, Register creates the account and confirms it. */
@RunWith(RobolectricTestRunner::class)
class RegistrationStartTest : AppStartTest() {
    @Test
    fun theRegistrationFormCreatesTheAccount() {
        val controller = HubStart.accountTab()
        val main = controller.get()
        HubStart.hubList(main).rows().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<LoginButtonsBinding>().first().actionRegister.performClick()
        AppStart.settle()
        val screen = main.screen<RegistrationFragment>()!!
        val form = DataBindingUtil.getBinding<CheckoutFormBinding>(screen.requireView())!!
        assertEquals(listOf("E-mail", "Phone", "Date of birth", "Subscribe to the newsletter", "Create account"),
            listOf(form.tilEmail.hint, form.contactPhoneLayout.hint, form.tilDateOfBirth.hint, form.newsletterCheckBox.text, form.btnRegister.text).map { it.toString() })
        // Register on the empty form: the address, given only when the customer ticks it, stays hidden with its house-number error
        form.btnRegister.performClick()
        AppStart.settle()
        assertFalse("${form.streetNumberLayout.error}", form.streetNumberLayout.isShown)
        val email = "reg${System.nanoTime()}@example.com"
        ViewModelProvider(screen)[RegistrationViewModel::class.java].apply {
            salutationSelection.data.value = 1
            firstName.data.value = "Test"
            lastName.data.value = "Customer"
            emailLabel.input.value = email
        }
        form.etEmail.setText(email)
        form.etEmail.onFocusChangeListener.onFocusChange(form.etEmail, false)
        waitFor("the e-mail check") { ViewModelProvider(screen)[RegistrationViewModel::class.java].isEmailAvailable }
        form.passwordEdit.setText(HubStart.PASSWORD)
        form.etPasswordConfirmation.setText(HubStart.PASSWORD)
        form.btnRegister.performClick()
        waitFor("the registration's confirmation") { main.screen<RegistrationConfirmationFragment>() != null }
        controller.pause().stop().destroy()
    }
}

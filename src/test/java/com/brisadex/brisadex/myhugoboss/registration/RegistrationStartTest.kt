package com.brisadex.brisadex.myhugoboss.registration

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.registration.viewmodel.RegistrationViewModel
import app.ui.binding.CheckoutFormBinding
import app.ui.binding.LoginButtonsBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.AppStartTest
import testing.ShopClient
import testing.descendants
import testing.overlappingTexts
import testing.rows
import testing.screen
import testing.waitFor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import testing.blankButtons

/**
 * I3 from the start: Account -> Register, the form with its labels, a past date of birth picked, the password typed twice (a differing
 * repeat is named), an e-mail taken meanwhile gets its own message, Register creates the account and confirms it; in the US the
 * address's State field lists the states, also once the customer has been on another tab and comes back.
 */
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
        // the welcome title's three lines lie inside the toolbar, which grows to hold them, and over no other text
        val toolbar = main.findViewById<View>(R.id.shopToolBar)!!
        val title = toolbar.descendants().filterIsInstance<TextView>().single { it.isShown && it.text.isNotBlank() }
        assertTrue("${title.lineCount} lines, ${title.height} high in ${toolbar.height}", title.layout.height <= title.height &&
            IntArray(2).also { title.getLocationInWindow(it) }[1] + title.height <= IntArray(2).also { toolbar.getLocationInWindow(it) }[1] + toolbar.height)
        assertEquals(emptyList<String>(), main.window.decorView.overlappingTexts())
        // each shown input lies inside its TextInputLayout, which draws its label, runs across the form and takes typing, Create
        // account can be pressed; so with the address inputs once Address is ticked
        fun unlabelled() = form.root.descendants().filterIsInstance<EditText>().filter { it.isShown }
            .filter { (it.parent?.parent as? TextInputLayout)?.hint.isNullOrBlank() || it.width < form.root.width / 2 || !it.isEnabled }.map { "${it.hint}" }
        assertEquals(emptyList<String>(), unlabelled())
        assertTrue(form.btnRegister.isEnabled)
        form.addressRequiredCheckBox.performClick()
        AppStart.settle()
        assertEquals(listOf("Street", "No.", "Additional information", "Postal code", "City", "State"),
            listOf(form.tilAddress, form.streetNumberLayout, form.addressExtraLayout, form.zipCodeLayout, form.cityLayout, form.tilState).map { "${it.hint}" })
        assertEquals(emptyList<String>(), unlabelled())
        form.addressRequiredCheckBox.performClick()
        AppStart.settle()
        // Register on the empty form: the address, given only when the customer ticks it, stays hidden with its house-number error
        form.btnRegister.performClick()
        AppStart.settle()
        assertFalse("${form.streetNumberLayout.error}", form.streetNumberLayout.isShown)
        val viewModel = ViewModelProvider(screen)[RegistrationViewModel::class.java].apply {
            salutationSelection.data.value = 1
            firstName.data.value = "Test"
            lastName.data.value = "Customer"
        }
        fun checkedEmail() = "reg${System.nanoTime()}@example.com".also { email ->
            viewModel.emailLabel.input.value = email
            form.etEmail.setText(email)
            form.etEmail.onFocusChangeListener.onFocusChange(form.etEmail, false)
            waitFor("the e-mail check") { viewModel.isEmailAvailable }
        }
        val taken = checkedEmail()
        // the date of birth typed into the picker's text input (the locale's short date with four-digit years) shows in the field
        form.etDateOfBirth.performClick()
        AppStart.settle()
        val picker = main.screen<MaterialDatePicker<*>>()!!.requireDialog().window!!.decorView
        picker.findViewById<android.view.View>(com.google.android.material.R.id.mtrl_picker_header_toggle)!!.performClick()
        AppStart.settle()
        val pattern = (DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()) as SimpleDateFormat).toPattern()
            .replace(Regex("[^dMy/\\-.]"), "").replace(Regex("d{1,2}"), "dd").replace(Regex("M{1,2}"), "MM").replace(Regex("y{1,4}"), "yyyy")
        val birthday = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse("1990-05-17")!!
        picker.descendants().filterIsInstance<EditText>().single().setText(SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(birthday))
        picker.findViewById<android.view.View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        AppStart.settle()
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(birthday), form.etDateOfBirth.text.toString())
        // a repeat that differs from the password names it
        form.passwordEdit.setText(HubStart.PASSWORD)
        form.etPasswordConfirmation.setText(HubStart.PASSWORD + "x")
        form.btnRegister.performClick()
        AppStart.settle()
        assertEquals("The passwords don't match.", form.tilPasswordConfirmation.error.toString())
        // an e-mail registered since its check: the shop's answer is told as such
        form.etPasswordConfirmation.setText(HubStart.PASSWORD)
        ShopClient().register(taken, HubStart.PASSWORD)
        form.btnRegister.performClick()
        fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text.toString()
        waitFor("the taken e-mail's message", ::message) { message() == "An account with this e-mail address already exists." }
        ShadowDialog.getLatestDialog().dismiss()
        checkedEmail()
        form.btnRegister.performClick()
        waitFor("the registration's confirmation") { main.screen<RegistrationConfirmationFragment>() != null }
        assertEquals(emptyList<String>(), main.screen<RegistrationConfirmationFragment>()!!.requireView().blankButtons())
        controller.pause().stop().destroy()
    }

    @Test
    fun aUsCustomerBackFromAnotherTabStillFindsTheStatesToPickFrom() {
        val controller = HubStart.accountTab(mandator = Mandator.US)
        val main = controller.get()
        HubStart.hubList(main).rows().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<LoginButtonsBinding>().first().actionRegister.performClick()
        AppStart.settle()
        fun form() = DataBindingUtil.getBinding<CheckoutFormBinding>(main.screen<RegistrationFragment>()!!.requireView())!!
        form().addressRequiredCheckBox.performClick()
        AppStart.settle()
        fun stateChoices() = form().etState.run { showDropDown(); AppStart.settle(); adapter?.let { a -> (0 until a.count).map { "${a.getItem(it)}" } } }
        val states = stateChoices()
        assertTrue("$states", states.orEmpty().contains("New York"))
        // the Home tab and back to Account: the form is built anew and its State field still offers the market's states
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        for (tab in listOf(0, 4)) { tabs.selectedItemId = tabs.menu.getItem(tab).itemId; AppStart.settle() }
        assertEquals(states, stateChoices())
        controller.pause().stop().destroy()
    }
}

/*
 * Collects a new password and its confirmation for a reset token passed in the arguments, mirrors
 * ChoosePasswordViewModel state onto the form, and on submit pushes
 * ChoosePasswordConfirmationFragment. onCreate must run first: it creates the view model, hands it
 * the token and subscribes to four LiveData fields. onViewCreated then seeds the submit button
 * from the current values and adds text watchers that feed every edit back into the view model.
 * Observer callbacks write through the nullable binding, so they do nothing while no view exists.
 * An injected AccountAnalytics is told when the screen resumes and stops.
 */
package app.myaccount.password

import com.brisadex.brisadex.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics4.PageType
import app.loyalty.screensecurity.AccountAnalytics
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.myaccount.password.viewmodel.ChoosePasswordViewModel
import app.ui.binding.FormBinding2
import de.renrifen.mad.core.extensions.SimpleTextWatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChoosePasswordFragment : BaseToolbarFragment(), KoinComponent {
    /**
     * inject returns a Lazy, and the getter below resolves it on first use, in onResume at the
     * earliest.
     */
    private val lazyDependency = inject<AccountAnalytics>()
    private val dependency get() = lazyDependency.value

    /**
     * Set in onCreate; if it is still null, onViewCreated returns early and the form stays
     * unwired.
     */
    private var viewModel: ChoosePasswordViewModel? = null
    private var binding: FormBinding2? = null

    private fun updateButtonEnabled(isEnabled: Boolean?) {
        // A LiveData value that is still null counts as disabled.
        binding?.submitButton?.isEnabled = isEnabled ?: false
    }

    private fun updateButtonLoading(isLoading: Boolean?) {
        binding?.submitButton?.loading = isLoading ?: false
    }

    private fun showPasswordError(errorMessage: String?) {
        // The error display is switched on only for a non-blank message; null or blank switches it
        // off before the text is assigned.
        binding?.emailLayout?.isErrorEnabled = !errorMessage.isNullOrBlank()
        // Despite its name, emailLayout wraps the new-password field, because emailInput is the
        // field that feeds setNewPassword.
        binding?.emailLayout?.error = errorMessage
    }

    private fun showConfirmPasswordError(errorMessage: String?) {
        binding?.passwordLayout?.isErrorEnabled = !errorMessage.isNullOrBlank()
        binding?.passwordLayout?.error = errorMessage
    }

    // Only opens the confirmation screen: no API or repository call takes the reset token and the new
    // password (there are only the reset-mail requests), so the new password is not sent anywhere.
    private fun openConfirmation(v: View) {
        pushFragment(ChoosePasswordConfirmationFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.settings_my_account_account_information_title))

        // ViewModelProvider(this) scopes the view model to this fragment, and the token is set
        // again on every onCreate.
        viewModel = ViewModelProvider(this)[ChoosePasswordViewModel::class.java]
        viewModel?.let { vm ->
            val token = arguments?.getString("Token") ?: error("Token not provided")
            vm.setToken(token)
        }

        // These observers are registered before any view exists, so early updates reach a null
        // binding and are lost, which is why onViewCreated reads the current values again.
        viewModel?.buttonEnabled?.let { observe(it) { isEnabled -> updateButtonEnabled(isEnabled) } }
        viewModel?.buttonLoading?.let { observe(it) { isLoading -> updateButtonLoading(isLoading) } }
        viewModel?.passwordError?.let { observe(it) { message -> showPasswordError(message) } }
        viewModel?.confirmPasswordError?.let { observe(it) { message -> showConfirmPasswordError(message) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = DataBindingUtil.inflate<FormBinding2>(inflater, R.layout.fragment_choose_new_password,
                container, false)
        binding = fragmentBinding
        return fragmentBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Paired with onStop rather than onPause, so the stopped event comes after the fragment is
        // no longer visible.
        dependency.onScreenResumed(this)
    }

    override fun onStop() {
        super.onStop()
        dependency.onScreenStopped(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = this.viewModel ?: return
        binding?.let { b ->
            b.submitButton.isEnabled = viewModel.buttonEnabled.value ?: false
            b.submitButton.loading = viewModel.buttonLoading.value ?: false

            b.emailInput.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change sends the whole current text, not just the edited part, so the
                    // view model always holds the full field.
                    s?.toString()?.let { viewModel.setNewPassword(it) }
                }
            })

            b.passwordInput.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.toString()?.let { viewModel.setConfirmPassword(it) }
                }
            })

            // The button only navigates; the view model decides through buttonEnabled whether it
            // can be pressed.
            b.submitButton.setOnClickListener { openConfirmation(it) }
        }
    }

    override fun getScreenName(): String {
        val brand = RepositoryLocator.instance.settingsRepository.getBrand().id.lowercase()
        return "/$brand/MyAccount/choosePassword"
    }

    override fun getScreenId(): String {
        return "MyAccount/choosePassword"
    }

    override fun getScreenModel(): PageType {
        return PageType.MY_ACCOUNT
    }

    companion object {

        /**
         * The "Token" key written here must match the lookup in onCreate.
         */
        fun newInstance(token: String): ChoosePasswordFragment {
            val fragment = ChoosePasswordFragment()
            fragment.arguments = Bundle().apply {
                putString("Token", token)
            }
            return fragment
        }
    }
}

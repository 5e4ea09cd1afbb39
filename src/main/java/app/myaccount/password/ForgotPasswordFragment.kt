/*
 * Takes an email address, asks ForgotPasswordViewModel to request a password reset, and replaces
 * itself with ForgotPasswordConfirmationFragment once a result arrives. onCreate creates the view
 * model and subscribes to its button and error LiveData. onViewCreated then seeds the button and
 * adds the text watcher and the submit handler. On submit, resetPassword's result is observed
 * through loadInBackground, and onResetResult moves on for SUCCESS and ERROR alike.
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
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.myaccount.password.viewmodel.ForgotPasswordViewModel
import app.tracking.AnalyticsTracker
import app.ui.binding.FormFieldBinding
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.extensions.SimpleTextWatcher
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground

class ForgotPasswordFragment : BaseToolbarFragment() {

    private var viewModel: ForgotPasswordViewModel? = null
    /**
     * Nullable because it lives only between onCreateView and onDestroyView; the update helpers
     * below skip their work while it is null.
     */
    private var binding: FormFieldBinding? = null

    private fun updateSubmitEnabled(isEnabled: Boolean?) {
        // A null LiveData value counts as disabled.
        binding?.submitButton?.isEnabled = isEnabled ?: false
    }

    private fun updateSubmitLoading(isLoading: Boolean?) {
        binding?.submitButton?.loading = isLoading ?: false
    }

    private fun showEmailError(errorMessage: String?) {
        // Error display is on only for a non-blank message; null or blank turns it off.
        binding?.inputLayout?.isErrorEnabled = !errorMessage.isNullOrBlank()
        binding?.inputLayout?.error = errorMessage
    }

    /**
     * Every click calls resetPassword and adds a fresh observer, so repeated clicks start repeated
     * requests; the clicked view is unused.
     */
    private fun requestPasswordReset(viewModel: ForgotPasswordViewModel, v: View) {
        val context = requireContext()
        val result = viewModel.resetPassword(context)

        // The observer receives each DataResource that the background load emits, not only the
        // final one.
        observe(result.loadInBackground()) {
            onResetResult(it)
        }
    }

    private fun onResetResult(resetResult: DataResource<*>?) {
        // Success and error lead to the same confirmation screen, so the user sees it whether or
        // not the request worked. Any other status, and a null resource, keep the form on screen.
        if (resetResult?.status == DataResource.Status.SUCCESS || resetResult?.status == DataResource.Status.ERROR) {
            // Uses replaceFragment, where the choose-password flow uses pushFragment.
            replaceFragment(ForgotPasswordConfirmationFragment.newInstance())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.settings_my_account_account_information_title))

        // The view model is scoped to this fragment, so its email and button state outlive view
        // re-creation.
        viewModel = ViewModelProvider(this)[ForgotPasswordViewModel::class.java]
        viewModel?.buttonEnabled?.let { observe(it) { isEnabled -> updateSubmitEnabled(isEnabled) } }
        viewModel?.buttonLoading?.let { observe(it) { isLoading -> updateSubmitLoading(isLoading) } }
        viewModel?.emailError?.let { observe(it) { message -> showEmailError(message) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = DataBindingUtil.inflate<FormFieldBinding>(inflater, R.layout.fragment_reset_password, container, false)
        binding = fragmentBinding
        return fragmentBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model, no listener or watcher is attached.
        val viewModel = this.viewModel ?: return
        binding?.let { b ->
            b.submitButton.isEnabled = viewModel.buttonEnabled.value ?: false
            b.submitButton.loading = viewModel.buttonLoading.value ?: false

            b.inputField.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change sends the full field text to setEmail.
                    s?.toString()?.let { viewModel.setEmail(it) }
                }
            })

            b.submitButton.setOnClickListener { requestPasswordReset(viewModel, it) }

            // This sits inside the binding block, so no screen view is recorded when inflation
            // gave no binding, unlike the confirmation screen.
            AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
        }
    }

    override fun getScreenName(): String {
        val brand = RepositoryLocator.instance.settingsRepository.getBrand().id.lowercase()
        // For a brand id of "XY" this returns "/xy/MyAccount/forgotPassword".
        return "/$brand/MyAccount/forgotPassword"
    }

    override fun getScreenId(): String {
        return "MyAccount/forgotPassword"
    }

    override fun getScreenModel(): PageType {
        return PageType.MY_ACCOUNT
    }

    companion object {

        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }
}

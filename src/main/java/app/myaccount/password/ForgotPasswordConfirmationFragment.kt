/*
 * Confirms that a password-reset mail was requested, and its single button calls clearStack and
 * then switchTab(0). The binding is held only between onCreateView and onDestroyView, and the
 * listener is attached in onViewCreated. That same callback also records a screen view under the
 * ALL_BRANDS tracking id, whereas getScreenName builds its path from the current brand.
 */
package app.myaccount.password

import com.brisadex.brisadex.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.ButtonPairBindingImpl
import com.brisadex.repositories.repository.settings.Brand

class ForgotPasswordConfirmationFragment : BaseToolbarFragment() {

    /**
     * Nullable for the same view-lifetime reason as the other screens; it is null before
     * onCreateView and after onDestroyView.
     */
    private var binding: ButtonPairBindingImpl? = null

    /**
     * clearStack runs before switchTab(0), so the stack is emptied before the first tab is
     * selected.
     */
    private fun navigateHomeOnClick(v: View) {
        clearStack()
        switchTab(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.settings_my_account_account_information_title))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching; the returned root becomes the fragment's view.
        val fragmentBinding = DataBindingUtil.inflate<ButtonPairBindingImpl>(inflater, R.layout.fragment_reset_password_confirmation, container, false)
        binding = fragmentBinding
        return fragmentBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held by the
        // fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no binding, the button gets no listener.
        binding?.let { b ->
            b.button.setOnClickListener { navigateHomeOnClick(it) }
        }

        // Runs on every onViewCreated, so each time the view is re-created another screen view is
        // recorded, even if the binding is null.
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    override fun getScreenName(): String {
        // For a brand id of "XY" this returns "/xy/MyAccount/forgotPasswordConfirmation".
        val brand = RepositoryLocator.instance.settingsRepository.getBrand().id.lowercase()
        return "/$brand/MyAccount/forgotPasswordConfirmation"
    }

    override fun getScreenId(): String {
        return "MyAccount/forgotPasswordConfirmation"
    }

    override fun getScreenModel(): PageType {
        return PageType.MY_ACCOUNT
    }

    companion object {

        /**
         * Takes no arguments; the screen needs no input.
         */
        fun newInstance(): ForgotPasswordConfirmationFragment {
            return ForgotPasswordConfirmationFragment()
        }
    }
}

/*
 * Shows a login form whose behaviour after a successful login is set by boolean arguments, which
 * create writes and onCreate reads back. onViewCreated binds the view model to the layout, sizes
 * the header image by loyalty native mode and by tablet, and attaches click listeners that
 * delegate to companion functions taking the fragment explicitly. A login click observes the view
 * model's login result, and handleLoginResult applies at most one post-login action, then
 * refreshes the customer, records tracking and invokes the optional callback. Screen analytics are
 * reported on resume and stop.
 */
package com.brisadex.brisadex.myhugoboss.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.NativeMode
import app.config.NativeMode.Companion.isNative
import deeplink.DeepLink
import deeplink.TestAccounts
import app.loyalty.screensecurity.AccountAnalytics
import app.locator2.RepositoryLocator
import app.main.AppDialogFragment
import app.tracking.AnalyticsTracker.AppsFlyerEvents
import app.tracking.AnalyticsTracker.EventTracker
import app.ui.binding.LoginFormBinding
import customer.account.CustomerLoginViewModel
import app.myaccount.password.ForgotPasswordFragment
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.extensions.updateConstraints
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class LoginFragment : AppDialogFragment(), KoinComponent {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: LoginFormBinding? = null
    private var viewModel: CustomerLoginViewModel? = null

    private var clearOnLogin: Boolean = false
    private var closeOnLogin: Boolean = false
    private var restartOnLogin: Boolean = false
    private var returnToLogin: Boolean = false
    private var isDialog: Boolean = false
    private var showRegistration = true
    /**
     * Kept only on the instance built by create and not in arguments, so a fragment recreated from
     * its arguments has no callback.
     */
    private var onLoginCallback: (() -> Unit)? = null

    private val tracker by inject<AccountAnalytics>()

    companion object {
        private val TAG = LoginFragment::class.java.name

        // Every flag defaults to false except showRegistration. For example, create(closeOnLogin =
        // true) stores ARG_CLOSE_ON_LOGIN true, ARG_SHOW_REGISTRATION true and false for the rest.
        fun create(
            clearOnLogin: Boolean = false,
            restartOnLogin: Boolean = false,
            onLoginCallback: (() -> Unit)? = null,
            closeOnLogin: Boolean = false,
            returnToLogin: Boolean = false,
            isDialog: Boolean = false,
            showRegistration: Boolean = true
        ) =
            LoginFragment().apply {
                this.onLoginCallback = onLoginCallback
                arguments = bundleOf(
                    "ARG_CLEAR_ON_LOGIN" to clearOnLogin,
                    "ARG_RESTART_ON_LOGIN" to restartOnLogin,
                    "ARG_CLOSE_ON_LOGIN" to closeOnLogin,
                    "ARG_RETURN_TO_LOGIN" to returnToLogin,
                    "ARG_IS_DIALOG" to isDialog,
                    "ARG_SHOW_REGISTRATION" to showRegistration
                )
            }

        //region ViewModel Functions
        //---------------------------------------------------------------------------------------------
        private fun handleLoginResult(fragment: LoginFragment, resource: DataResource<Customer>?) {
            // The branches form a precedence chain: closeOnLogin beats restartOnLogin, which beats
            // clearOnLogin, which beats isDialog. With close and restart both true, only the
            // finish runs. The refresh, tracking and callback below run on every SUCCESS whichever
            // branch applied, even if none did.
            if (resource?.status == DataResource.Status.SUCCESS) {
                if (fragment.closeOnLogin) {
                    fragment.requireActivity().finish()
                    val parentActivity =
                        fragment.requireActivity().intent?.data?.getQueryParameter("parentActivity")
                    val shouldAnimate = parentActivity in listOf(
                        "checkout",
                        "app.category",
                        "app.product",
                        "app.wishlist"
                    )

                    if (shouldAnimate) {
                        fragment.requireActivity().overridePendingTransition(2130771980, 2130772014)
                    }
                } else if (fragment.restartOnLogin) {
                    fragment.requireActivity().finish()
                    // Relaunches the same intent, so the new activity gets the same data URI and
                    // extras.
                    fragment.startActivity(fragment.requireActivity().intent)
                } else if (fragment.clearOnLogin) {
                    fragment.clearStack()
                } else if (fragment.isDialog) {
                    fragment.dismiss()
                }

                // refresh the logged in customer in the customer repository
                val customerRepository = RepositoryLocator.instance.customerRepository
                // The returned result is not observed here.
                customerRepository.refreshCustomer().loadInBackground()

                // track login
                if (RepositoryLocator.instance.settingsRepository.isAnalyticsOptIn()) {
                    AppsFlyerEvents.trackLogin(fragment.requireContext())
                }

                // Null data gives a null customer number.
                EventTracker.trackLoginProcess(true, (resource.data as Customer?)?.salesforceCustomerNumber)

                fragment.onLoginCallback?.invoke()
            } else if (resource?.status == DataResource.Status.ERROR) {
                EventTracker.trackLoginProcess(false, null)
            }
        }

        private fun openForgotPassword(fragment: LoginFragment, view: View) {
            // The view argument is unused, and the forgot-password screen is pushed onto this
            // fragment's navigation stack.
            fragment.pushFragment(ForgotPasswordFragment.newInstance())
        }
        //---------------------------------------------------------------------------------------------
        //endregion

        //region Helper Functions
        //---------------------------------------------------------------------------------------------
        private fun showDebugInfo(viewModel: CustomerLoginViewModel, view: View) {
            // autofill credentials
            val settings = RepositoryLocator.instance.settingsRepository

            // Returns without touching the fields when no test account exists for this mandator
            // and server environment.
            val credentials = TestAccounts.getCredentials(
                settings.getMandator(), settings.getServerEnvironment()
            ) ?: return

            viewModel.username.value = credentials.first
            viewModel.password.value = credentials.second
        }

        // "H," makes ConstraintLayout derive the height from the width at the given width:height
        // ratio. For example, 1080px wide gives 270px high at 4:1, 540px at 1540:770 and about
        // 715px at 1004:665.
        private fun constrainTablet(constraintSet: ConstraintSet) =
            constraintSet.setDimensionRatio(2131363114, "H,4:1")

        private fun constrainHeroMedium(constraintSet: ConstraintSet) =
            constraintSet.setDimensionRatio(2131363114, "H,1540:770")

        private fun constrainHeroLarge(constraintSet: ConstraintSet) =
            constraintSet.setDimensionRatio(2131363114, "H,1004:665")
        //---------------------------------------------------------------------------------------------
        //endregion

        //region Click Listener
        //---------------------------------------------------------------------------------------------
        private fun onCloseClicked(fragment: LoginFragment, view: View) {
            // The stack is cleared before switching to tab 0.
            fragment.clearStack()
            fragment.switchTab(0)
        }

        private fun onRegisterClicked(fragment: LoginFragment, view: View) {
            // The flag is written as "true" or "false", the same parameter name that LoginActivity
            // parses with toBooleanStrictOrNull.
            DeepLink(DeepLink.Host.REGISTRATION)
                .addQueryParameter("returnToPrevious", fragment.returnToLogin.toString())
                .open(fragment.requireContext())
        }

        private fun onLoginClicked(
            viewModel: CustomerLoginViewModel,
            fragment: LoginFragment,
            view: View
        ) {
            // Every emission goes to handleLoginResult with the fragment as lifecycle owner, so
            // intermediate statuses are ignored and only SUCCESS or ERROR act.
            viewModel.login(fragment.requireContext())
                .observe(fragment, Observer { resource ->
                    handleLoginResult(fragment, resource as DataResource<Customer>?)
                })
        }
        //---------------------------------------------------------------------------------------------
        //endregion
    }

    //region Lifecycle Events
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the entered username and password survive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(CustomerLoginViewModel::class.java)
        clearOnLogin = arguments?.getBoolean("ARG_CLEAR_ON_LOGIN") ?: false
        closeOnLogin = arguments?.getBoolean("ARG_CLOSE_ON_LOGIN") ?: false
        restartOnLogin = arguments?.getBoolean("ARG_RESTART_ON_LOGIN") ?: false
        returnToLogin = arguments?.getBoolean("ARG_RETURN_TO_LOGIN") ?: false
        isDialog = arguments?.getBoolean("ARG_IS_DIALOG") ?: false
        // Bundle.getBoolean returns false for an absent key, so the true fallback applies only
        // when arguments itself is null.
        showRegistration = arguments?.getBoolean("ARG_SHOW_REGISTRATION") ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater, 2131559022, container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Paired with onScreenStopped in onStop so the tracker sees each visible period.
        tracker.onScreenResumed(this)
    }
    override fun onStop() {
        super.onStop()

        tracker.onScreenStopped(this)
    }
    //---------------------------------------------------------------------------------------------
    //endregion

    //region View Setup
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both are set in earlier lifecycle steps, and if either is missing no binding or
        // listeners are set up.
        val viewModel = viewModel ?: return
        val binding = binding ?: return

        binding.viewModel = viewModel
        // The view lifecycle lets binding expressions observe LiveData only while this view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // adapt header image to aspect ratios
        val settings = RepositoryLocator.instance.settingsRepository

        // In native mode the header uses the 1004:665 ratio, crop scaling and a maximum height;
        // otherwise it uses 1540:770, which is 2:1.
        if (settings.getLoyaltyNativeMode().isNative) {
            binding.passwordIcon.setImageResource(2131231424)
            binding.clContent.updateConstraints(::constrainHeroLarge)
            binding.passwordIcon.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.clContent.maxHeight =
                resources.getDimensionPixelSize(2131166217)
        } else {
            binding.passwordIcon.setImageResource(2131231423)
            binding.clContent.updateConstraints(::constrainHeroMedium)
        }

        // Runs after the mode branch, so on tablets the 4:1 ratio replaces either earlier ratio,
        // while a native-mode maximum height stays in place.
        if (requireContext().isTablet()) {
            binding.clContent.updateConstraints(::constrainTablet)
            binding.passwordIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // set up click listener
        binding.ivCloseIcon.setGone(!isDialog)
        // The close icon clears the navigation stack and returns to the first tab.
        binding.ivCloseIcon.setOnClickListener {
            onCloseClicked(this, it)
        }

        // Both branches set visibility explicitly, so the shown state never depends on the layout
        // default.
        if (showRegistration) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.setOnClickListener {
                onRegisterClicked(this, it)
            }
        } else {
            binding.cancelButton.visibility = View.GONE
        }

        // resetButton starts the login and loginButton opens forgot password.
        binding.resetButton.setOnClickListener { onLoginClicked(viewModel, this, it) }
        binding.loginButton.setOnClickListener { openForgotPassword(this, it) }

        // credential autofill only for debug and staging builds
        if ("release".equals("debug", true) || "release".equals(
                "staging",
                true
            )
        ) {
            binding.errorText.setOnClickListener {
                showDebugInfo(viewModel, it)
            }
        }
    }
    //---------------------------------------------------------------------------------------------
    //endregion
}

/*
 * Hosts the login screen as a container: it reads its login flags from the arguments bundle and
 * places a LoginFragment built from them into its own fragContainer. This fragment itself supplies
 * the toolbar title, the layout and the analytics screen data. Callers build it through
 * newInstance or create, which set the arguments before onCreate reads them, and the child is
 * added only on a fresh start.
 */
package com.brisadex.brisadex.myhugoboss.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.LinearLayoutBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.settings.Brand
import java.util.Locale

open class LoginFragment2 : BaseToolbarFragment() {
    /**
     * These flags mirror the arguments bundle; they are read in onCreate and handed unchanged to
     * the child LoginFragment.
     */
    private var clearOnLogin: Boolean = false
    private var restartOnLogin: Boolean = false
    private var closeOnLogin: Boolean = false
    private var returnToLogin: Boolean = false
    /**
     * Set directly by newInstance and not stored in the arguments bundle.
     */
    private var onLogin: (() -> Unit)? = null
    private var showRegistration: Boolean = true
    private var binding: LinearLayoutBinding? = null

    companion object {
        private val className = LoginFragment2::class.java.name

        fun newInstance(
                clearOnLogin: Boolean = false, restartOnLogin: Boolean = false, onLogin: (() -> Unit)? = null, closeOnLogin: Boolean = false,
                returnToLogin: Boolean = false, showRegistration: Boolean = true) = LoginFragment2().apply {
            this.onLogin = onLogin
            arguments = bundleOf(
                    ARG_CLEAR_ON_LOGIN to clearOnLogin, ARG_RESTART_ON_LOGIN to restartOnLogin,
                    ARG_CLOSE_ON_LOGIN to closeOnLogin, ARG_RETURN_TO_LOGIN to returnToLogin, ARG_SHOW_REGISTRATION to showRegistration) }

        /**
         * The tab hosts' form: a modal login clears its tab stack after logging in, [onSuccess] runs then,
         * and one opened from a deep link returns to it.
         */
        fun create(isModal: Boolean = false, onSuccess: (() -> Unit)? = null, fromDeepLink: Boolean = false) =
            newInstance(clearOnLogin = isModal, onLogin = onSuccess, returnToLogin = fromDeepLink)

        private const val ARG_CLEAR_ON_LOGIN = "ARG_CLEAR_ON_LOGIN"
        private const val ARG_RESTART_ON_LOGIN = "ARG_RESTART_ON_LOGIN"
        private const val ARG_CLOSE_ON_LOGIN = "ARG_CLOSE_ON_LOGIN"
        private const val ARG_RETURN_TO_LOGIN = "ARG_RETURN_TO_LOGIN"
        private const val ARG_SHOW_REGISTRATION = "ARG_SHOW_REGISTRATION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.login_title))

        // When arguments is null, each flag falls back to its newInstance default: false for all
        // but showRegistration, which is true; a present bundle missing a key gives false from
        // getBoolean.
        clearOnLogin = arguments?.getBoolean(ARG_CLEAR_ON_LOGIN) ?: false
        closeOnLogin = arguments?.getBoolean(ARG_CLOSE_ON_LOGIN) ?: false
        restartOnLogin = arguments?.getBoolean(ARG_RESTART_ON_LOGIN) ?: false
        returnToLogin = arguments?.getBoolean(ARG_RETURN_TO_LOGIN) ?: false
        showRegistration = arguments?.getBoolean(ARG_SHOW_REGISTRATION) ?: true

        // After recreation the child fragment manager restores the existing LoginFragment itself,
        // so adding only when savedInstanceState is null avoids a second copy in the container.
        if (savedInstanceState == null) childFragmentManager.commit {
            add(
                    R.id.fragContainer,
                    LoginFragment.create(
                            clearOnLogin, restartOnLogin, onLogin, closeOnLogin,
                            returnToLogin, false, showRegistration))
        }

        setEmptyState(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_login, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment instance lives on,
        // for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    override fun getScreenModel(): PageType = PageType.MY_ACCOUNT

    override fun getScreenName(): String {
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale; a
        // country of DE gives /de/MyAccount/login.
        return RepositoryLocator.instance.getSettingsRepository().getMandator().country.lowercase(Locale.ROOT).let { brand -> "/$brand/MyAccount/login" }
    }

    override fun getScreenId(): String {
        return "MyAccount/login"
    }
}

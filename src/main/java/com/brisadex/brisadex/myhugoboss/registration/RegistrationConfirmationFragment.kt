/*
 * Shows the registration success screen and decides where its continue button leads. The
 * fragment's single argument, stored under "ARG_RETURN_TO_PREVIOUS_ACTIVITY", is copied into the
 * StartViewModel's hasAcceptedTerms in onCreate. On continue, true finishes the host activity and
 * false replaces this screen with LoginFragment2. The view model is created before the view exists
 * and is bound into the layout in onViewCreated. The binding is dropped in onDestroyView.
 */
package com.brisadex.brisadex.myhugoboss.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.registration.viewmodel.StartViewModel
import app.tracking.AnalyticsTracker
import app.ui.binding.RegistrationConfirmationBinding
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.login.LoginFragment2
import com.brisadex.repositories.repository.settings.Brand

class RegistrationConfirmationFragment : BaseToolbarFragment() {

    private var binding: RegistrationConfirmationBinding? = null
    private var viewModel: StartViewModel? = null

    override fun getScreenModel() = PageType.MY_ACCOUNT
    /**
     * Built on each call from the mandator's country in lower case; a country of "DE" gives
     * "/de/MyAccount/registrationConfirmation".
     */
    override fun getScreenName() = "/${RepositoryLocator.instance.settingsRepository.getMandator().country.lowercase()}/MyAccount/registrationConfirmation"
    override fun getScreenId() = "MyAccount/registrationConfirmation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(StartViewModel::class.java)
        setTitle(viewModel?.message)

        // Missing arguments or a missing key both give false, which sends continue to the login
        // screen.
        viewModel?.hasAcceptedTerms = arguments?.getBoolean("ARG_RETURN_TO_PREVIOUS_ACTIVITY", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_registration_success, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.viewModel = viewModel
        // Lets the layout's bindings observe LiveData for as long as the view exists.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.continueButton?.setOnClickListener(::onContinueClicked)
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    private fun onContinueClicked(view: View) {
        if(viewModel?.hasAcceptedTerms == true) {
            requireActivity().finish()
        } else {
            replaceFragment(LoginFragment2.newInstance(true))
        }
    }

    companion object {

        fun newInstance(returnToPrevious: Boolean): RegistrationConfirmationFragment {
            return RegistrationConfirmationFragment().apply {
                arguments = bundleOf("ARG_RETURN_TO_PREVIOUS_ACTIVITY" to returnToPrevious)
            }
        }
    }
}

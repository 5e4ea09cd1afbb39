/*
 * Shows the account registration form, binds it to RegistrationViewModel and reacts to what the
 * view model reports. The view model is built with callbacks that resolve strings and a highlight
 * color from the context, plus a source id read from the arguments. On success it replaces this
 * screen with the confirmation screen. onViewCreated wires the field listeners, the state
 * dropdown, link taps and the legal texts from the shop repository, and the consent checkboxes are
 * shown or hidden as termsAccepted changes. On submit the view model validates the form; if it
 * fails, the scroll view moves to the first invalid field in a fixed priority order.
 */
package com.brisadex.brisadex.myhugoboss.registration

import app.checkout2.EmailRegistrationStatusResult
import states.StateAdapter
import app.alerts.DatePickerHelper
import app.analytics4.PageType
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.main.BaseToolbarFragment
import browser.CustomTabLauncher
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.config.state.State
import com.brisadex.repositories.repository.settings.Brand
import app.ui.binding.CheckoutFormBinding
import de.renrifen.mad.core.extensions.doOnTextChanged
import androidx.core.widget.doAfterTextChanged
import de.renrifen.mad.core.resources.DataResource
import app.validation.FormValidators
import app.validation.createSalutationDropdown
import app.info.InfoFragment
import kotlinx.coroutines.launch
import app.parcel.LegalTextKey
import app.parcel.unescapeUnicode
import app.cart.adapter.HtmlLinkBuilder
import app.locator2.RepositoryLocator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.loyalty.screensecurity.AccountAnalytics
import app.tracking.AnalyticsTracker
import app.registration.viewmodel.RegistrationViewModel
import view.helpers.expandTouchArea
import app.ui.util.UrlClickMovementMethod

/**
 * The account analytics are injected through Koin, and the registration view model is scoped to
 * this fragment.
 */
class RegistrationFragment : BaseToolbarFragment(), KoinComponent {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed; onViewCreated returns early when it is null.
     */
    private var binding: CheckoutFormBinding? = null

    /**
     * Created lazily on first access, which is setTitle in onCreate, so the context and arguments
     * must be attached by then. If the source id key is missing, "APP2001" is passed; if arguments
     * itself is null, the id passed is null.
     */
    private val viewModel: RegistrationViewModel by viewModels {
        RegistrationViewModel.Companion.Factory(
            { resId -> requireContext().getString(resId) },
            // The requested resource id is ignored; the same color is always returned
            { _ -> ContextCompat.getColor(requireContext(), R.color.form_highlight) },
            createSalutationDropdown(
                context = requireContext(),
                hintText = requireContext().getString(R.string.salutation)
            ),
            registrationSourceId = arguments?.getString("ARG_SOURCE_ID", "APP2001"),
            getStringWithArgument = { resId, arg ->
                requireContext().getString(resId, arg)
            }
        )
    }

    private val accountTracker: AccountAnalytics by inject()

    override fun getScreenModel(): PageType
        = PageType.MY_ACCOUNT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading welcomeText here is the first use of viewModel, so it builds the view model.
        setTitle(viewModel.welcomeText)
        // The return flag is read when success fires, not now; if the arguments or the key are
        // missing, it is false.
        viewModel.onSuccess = {
            val returnToPrevious = arguments?.getBoolean(
                "ARG_RETURN_TO_PREVIOUS_ACTIVITY",
                false
            ) ?: false
            replaceFragment(
                RegistrationConfirmationFragment.newInstance(returnToPrevious)
            )
        }

        // Each change to the email input makes the view model retry its last submit.
        observe(viewModel.emailLabel.input) { viewModel.retryLastSubmit() }

        if (viewModel.isAddressVisible) {
            observe(viewModel.termsAccepted) { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the container adds the returned root itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_account_registration, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Paired with onScreenStopped in onStop.
        accountTracker.onScreenResumed(this)
    }

    override fun onStop() {
        super.onStop()
        accountTracker.onScreenStopped(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        // The view model is the layout's handler, and the view lifecycle owner lets LiveData
        // bindings update while the view exists and stop when it is destroyed.
        binding.setHandler(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        startCollectingState()

        // Date Picker
        binding.etDateOfBirth.setOnClickListener { showDatePicker(it) }
        // The date field is filled from birthdayText, and a tap on it opens the picker.
        viewObserve(viewModel.birthdayText) { binding.etDateOfBirth.setText(it) }
        // Focus leaves the last personal field for the address field when the address section is
        // shown, and for the date of birth otherwise.
        binding.etLastPersonalField.nextFocusDownId = if (viewModel.isAddressVisible) {
            binding.etAddress.id
        } else {
            binding.etDateOfBirth.id
        }

        binding.ivPhonenumberInfo.expandTouchArea()
        FormValidators.attachPhoneFormatter(binding.etPhonenumber)
        // When the email field loses focus, a check of whether the address is already registered
        // runs, and its result sets or clears the email error.
        binding.etEmail.setOnFocusChangeListener { view, hasFocus ->
            onPhoneFocusChanged(binding, view, hasFocus)
        }

        // Every edit copies the confirmation text into the view model; a null Editable stores
        // null.
        binding.etPasswordConfirmation.doAfterTextChanged { viewModel.passwordConfirmation.value = it?.toString() }
        viewObserve(viewModel.passwordConfirmationError) { binding.tilPasswordConfirmation.error = it }
        binding.btnRegister.setOnClickListener { onSubmitClicked(binding, it) }

        // --- Legal Text Integration ---
        val createLegalLinks: (String?) -> Spannable = { text ->
            HtmlLinkBuilder(
                pushFragment = { pushFragment(it) },
                startActivity = { startActivity(it) }
            ).buildSpannable(text, requireContext())
        }

        // With LinkMovementMethod set, taps on the link spans in these texts are handled.
        binding.cbLegal.movementMethod = LinkMovementMethod.getInstance()
        binding.cbLegal2.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLegalText.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLegalText2.movementMethod = LinkMovementMethod.getInstance()

        // valueOf needs the exact name of a ContentType constant and throws for any other string,
        // so a full URL falls through to the custom tab. If opening it also throws, the tap is
        // silently ignored.
        binding.tvInfoLinks.movementMethod = UrlClickMovementMethod { link ->
            try {
                pushFragment(
                    InfoFragment.create(
                        InfoFragment.ContentType.valueOf(
                            link
                        )
                    )
                )
            } catch (e: Exception) {
                // Not an info page key: open the link as a URL instead
                try {
                    CustomTabLauncher.openUrl(requireContext(), link.toUri())
                } catch (e: Exception) {
                }
            }
        }

        // Handled the same way as the info links above.
        binding.tvFooterLinks.movementMethod = UrlClickMovementMethod { link ->
            try {
                pushFragment(
                    InfoFragment.create(
                        InfoFragment.ContentType.valueOf(
                            link
                        )
                    )
                )
            } catch (e: Exception) {
                // Not an info page key: open the link as a URL instead
                try {
                    CustomTabLauncher.openUrl(requireContext(), link.toUri())
                } catch (e: Exception) {
                }
            }
        }

        // The state list is observed only when the address section is shown.
        if (viewModel.isAddressVisible) {
            viewObserve(viewModel.countryStates) { resource ->
                if (resource?.status == DataResource.Status.SUCCESS) {
                    // Copied into a new mutable list so that the placeholder can be inserted
                    // without changing the resource's own data.
                    val states = resource.data?.toMutableList()
                    if (states != null) {
                        // The "---" entry at index 0 means no state; the click and text listeners
                        // below map it back to null and to empty text.
                        states.add(0, State(null, null, "---"))
                        val adapter = StateAdapter(
                            requireContext(),
                            R.layout.spinner_item_with_label_white_textcolor,
                            states
                        )
                        // This observer is tied to the current view, so its binding is used.
                        binding.etState.setAdapter(adapter)
                    }
                }
            }
        }

        // handle item click
        binding.etState.setOnItemClickListener { adapterView, v, position, _ ->
            val value =
                (v as com.google.android.material.textview.MaterialTextView).text.toString()
            // Picking the placeholder stores null, and any other entry stores its shown text. The
            // item view must be a MaterialTextView or the cast throws.
            viewModel.stateValue.value = if (value != "---") value else null
        }

        // handle text changed
        binding.etState.doOnTextChanged { text ->
            if (text == "---") {
                // Replacing the text fires this listener again with an empty string, which does
                // not match, so it does not loop.
                binding.etState.text = SpannableStringBuilder("")
            }
        }

        // Legal texts for the consent checkboxes and the disclaimers
        viewObserve(RepositoryLocator.shopRepository.legalItems) { resource ->
            val shopParcel = resource?.data ?: return@viewObserve
            val textFields = shopParcel.textFields ?: return@viewObserve
            for (field in textFields) {
                // A textId is looked up as a string resource by name. If no resource has that
                // name, getIdentifier gives 0 and getString throws, so the text becomes null;
                // field.text is used only when textId is null.
                val text = try {
                    field.textId?.let { textId ->
                        requireContext().getString(
                            requireContext().resources.getIdentifier(
                                textId,
                                "string",
                                requireContext().packageName
                            )
                        )
                    } ?: field.text?.unescapeUnicode()
                } catch (e: Exception) {
                    null
                }

                // Fields with other ids are ignored, and a later field with the same id overwrites
                // an earlier one.
                when (field.id) {
                    LegalTextKey.REGISTRATION_CHECKBOX_1.key -> {
                        binding.tvLegalCheckbox.setText(
                            createLegalLinks.invoke(text),
                            TextView.BufferType.SPANNABLE
                        )
                        binding.tvLegalCheckbox.movementMethod = LinkMovementMethod.getInstance()
                    }

                    LegalTextKey.REGISTRATION_CHECKBOX_2.key -> {
                        binding.tvLegalCheckbox2.setText(
                            createLegalLinks.invoke(text),
                            TextView.BufferType.SPANNABLE
                        )
                        binding.tvLegalCheckbox2.movementMethod = LinkMovementMethod.getInstance()
                    }

                    LegalTextKey.REGISTRATION_LEGALTEXT_1.key -> binding.tvLegalText.setText(
                        createLegalLinks.invoke(text),
                        TextView.BufferType.SPANNABLE
                    )

                    LegalTextKey.REGISTRATION_LEGALTEXT_2.key -> binding.tvLegalText2.setText(
                        createLegalLinks.invoke(text),
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
            // The consent checkboxes are hidden when their text is empty or the terms are not
            // accepted, and shown otherwise. The termsAccepted observer below updates them on
            // later changes.
            updateLegalCheckboxes(binding, viewModel.termsAccepted.value)
            // An empty disclaimer is hidden; this code only ever hides these two views and never
            // shows them again.
            if (binding.tvLegalText.text.isNullOrEmpty()) {
                binding.tvLegalText.visibility = View.GONE
            }
            if (binding.tvLegalText2.text.isNullOrEmpty()) {
                binding.tvLegalText2.visibility = View.GONE
            }

        }

        // For example, accepted true with an empty second checkbox text shows only the first
        // checkbox and its text.
        viewObserve(viewModel.termsAccepted) { accepted ->
            updateLegalCheckboxes(binding, accepted)
        }

        AnalyticsTracker.EventTracker.trackScreenView(
            Brand.ALL_BRANDS.trackingId, this
        )
    }

    // Each consent checkbox is hidden when its text is empty or accepted is not true, and shown
    // otherwise.
    private fun updateLegalCheckboxes(binding: CheckoutFormBinding, accepted: Boolean?) {
        listOf(binding.cbLegal to binding.tvLegalCheckbox, binding.cbLegal2 to binding.tvLegalCheckbox2).forEach { (box, text) ->
            val shown = !text.text.isNullOrEmpty() && accepted == true
            box.isVisible = shown
            text.isVisible = shown
        }
    }

    private fun onPhoneFocusChanged(
        binding: CheckoutFormBinding,
        view: View,
        hasFocus: Boolean
    ) {
        // A null text becomes an empty string, and the check runs only when focus is lost.
        val email = binding.etEmail.text?.toString() ?: ""
        if (!hasFocus) {
            viewModel.checkEmailRegistered(email) { result ->
                showPhoneError(binding, result)
            }
        }
    }

    private fun showPhoneError(
        binding: CheckoutFormBinding,
        result: EmailRegistrationStatusResult?
    ) {
        // A result with a process token clears the error. Otherwise the result's message is shown,
        // and a null result or message also clears it.
        val errorText = if (result != null && result.hasProcessToken) {
            null
        } else {
            result?.message
        }
        binding.tilEmail.error = errorText
    }

    private fun startCollectingState() {
        // Runs in the fragment's scope, not the view's. Collection restarts on each resume and is
        // cancelled on leaving RESUMED, and the collected values are not used here.
        lifecycleScope.launch {
            this@RegistrationFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.registrationResource.asFlow().collect { }
            }
        }
    }

    private fun showDatePicker(view: View) {
        // The picked time goes into the dateOfBirth input. The dialog is shown with the parent
        // fragment manager and no tag.
        DatePickerHelper { time ->
            viewModel.dateOfBirth.input.value = (time)
        }.show(this.parentFragmentManager, null)
    }

    private fun onSubmitClicked(binding: CheckoutFormBinding, view: View) {
        // The visibility of both consent checkboxes is passed in, so validation knows which of
        // them are shown.
        if (viewModel.validateForm(
                binding.cbLegal
                    .isVisible, binding.cbLegal2.isVisible
            )
        ) {
            viewModel.submitRegistration(requireContext())
        } else {
            // Scroll to the first field that failed validation
            val scrollPosition = when {
                // The first matching branch wins, so the order sets the priority: an invalid email
                // and an invalid birthday scroll to the email field. A null isValid never matches,
                // because only false does.
                viewModel.formState.isValid.value == false -> {
                    binding.tilPasswordError.y
                }

                viewModel.street.isValid.value == false -> {
                    binding.tilAddress.y
                }

                viewModel.stateLabel.isValid.value == false -> {
                    binding.tilState.y
                }

                viewModel.emailLabel.isValid.value == false -> {
                    binding.tilEmail.y
                }

                // This branch is reached when the email format is valid but the address is not
                // available.
                !viewModel.isEmailAvailable -> {
                    binding.tilEmail.y
                }

                viewModel.birthday.isValid.value == false -> {
                    binding.tilDateOfBirth.y
                }

                viewModel.companyLabel.value == false -> {
                    binding.tilCompany.y
                }

                // These four branches apply only when addressRequired is exactly true.
                viewModel.passwordLabel.isValid.value == false && viewModel.addressRequired.value == true -> {
                    binding.tilPassword.y
                }

                viewModel.vatLabel.isValid.value == false && viewModel.addressRequired.value == true -> {
                    binding.tilVat.y
                }

                viewModel.termsAccepted.value == false && viewModel.addressRequired.value == true -> {
                    binding.tilTerms.y
                }

                viewModel.salutationSelected.value == false && viewModel.addressRequired.value == true -> {
                    binding.tilGender.y
                }

                viewModel.newsletterConsentUs.isValid.value == false && viewModel.addressRequired.value == true -> {
                    binding.tilPrivacy.y
                }

                // Consent checkboxes come last, so any other invalid field is scrolled to first.
                viewModel.legalCheckboxLabel.isValid.value == false -> {
                    binding.cbLegal.y
                }

                viewModel.legalCheckbox2Label.isValid.value == false -> {
                    binding.cbLegal2.y
                }

                else -> {
                    // If no invalid field is found, the view scrolls to the top.
                    0f
                }
            }
            // The float position is cut to whole pixels.
            binding.scrollView.smoothScrollTo(0, scrollPosition.toInt())
        }
    }

    override fun getScreenName(): String
        {
            // For example, the mandator country "DE" gives "/de/MyAccount/registration".
            val countryCode = RepositoryLocator.settingsRepository.getMandator().country.lowercase()
            return "/$countryCode/MyAccount/registration"
        }

    override fun getScreenId(): String
        = "MyAccount/registration"


    companion object {
        /**
         * sourceId has no default, so every fragment made here carries one; the "APP2001" fallback
         * applies only to fragments created without this key.
         */
        fun newInstance(
            returnToPreviousActivity: Boolean = false,
            sourceId: String
        ): RegistrationFragment {
            val fragment = RegistrationFragment()
            fragment.arguments = bundleOf(
                "ARG_RETURN_TO_PREVIOUS_ACTIVITY" to returnToPreviousActivity,
                "ARG_SOURCE_ID" to sourceId
            )
            return fragment
        }
    }
}

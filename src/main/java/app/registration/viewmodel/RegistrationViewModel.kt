/*
 * Runs a customer registration form built on CustomerFormViewModel: it resolves its labels through
 * the injected string lookups, sets consent flags from site preferences, checks whether an email
 * is already registered, validates the fields and submits the customer to registerCustomerUseCase.
 * Site preferences flow through sitePreferencesLive into handleSitePreferences, which sets the
 * opt-in flags and clears the matching consents. checkEmailRegistered stores termsAccepted and
 * consentText, and validateForm only passes once termsAccepted is true, so that check has to
 * complete before a submit can succeed. submitRegistration sends emailFieldEnabled, consentText
 * and the source id along, and handleRegistrationResult drives loadingState, onSuccess and the
 * email-verification error state. The nested Factory resolves the repositories and use cases and
 * builds the view model.
 */
package app.registration.viewmodel

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.alerts.ErrorDialogs
import app.checkout2.EmailRegistrationStatusResult
import app.customer.registration.ExtendedCustomerAddressLoader
import app.customer.registration.SalutationFormatter
import app.errors.toApiError
import app.ui.util.HintSpinnerAdapter
import util.observeWithCancel
import app.validation.CustomerFormViewModel
import app.validation.FormValidators
import app.validation.FormValidators.isValidEmail
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.livedata.doBeforeNext
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.repeatLast
import de.renrifen.mad.core.resources.DataResource
import di.koin.FactoryStrategyHolder
import registration.IsEmailRegisteredUseCase
import registration.IsEmailRegisteredUseCaseImpl
import registration.RegistrationStatusRepository

@Suppress("TooManyFunctions", "MagicNumber", "MoveLambdaOutsideParentheses")
class RegistrationViewModel(
    getString: (Int) -> String,
    getColor: (Int) -> Int,
    salutationAdapter: HintSpinnerAdapter?,
    settingsRepository: SettingsRepository,
    appConfigurationRepository: SitePreferencesSource,
    private val registrationSourceId: String,
    private val getStringWithArgument: (Int, Any) -> Any,
    private val isEmailRegisteredUseCase: IsEmailRegisteredUseCase,
    private val registerCustomerUseCase: ExtendedCustomerAddressLoader,
    private val getCIAMTranslatedSalutationUseCase: SalutationFormatter,
) : CustomerFormViewModel(
    getString,
    getColor,
    salutationAdapter,
    settingsRepository,
    appConfigurationRepository,
    getCIAMTranslatedSalutationUseCase
) {
    val welcomeText = getString(R.string.stringRegistrationWelcome) as String
    val titleText = getStringById(R.string.viewTitleRegistrationCustomerDetails)
    val firstNameLabel = getFormattedString(R.string.labelRegistrationFirstName)
    val lastNameLabel = getFormattedString(R.string.labelRegistrationLastName)
    val submitLabel = getStringById(R.string.loginRegistrationSubmit)
    val passwordHint = getFormattedString(R.string.placeholderRegistrationPassword)
    val emailHint = getFormattedString(R.string.titleRegAdd)
    val passwordRule = getFormattedString(R.string.stringRegistrationHint)
    val addressLabel = getStringById(R.string.labelRegistrationAddress)
    val newsletterLabel = getFormattedString(R.string.newsletterRegistration)
    /**
     * Mandators in the FormValidators set get the plain label; all others get it inserted into the
     * brand template like the other formatted labels.
     */
    val privacyLabel =
        if (FormValidators.isInMandatorSet(mandator)) {
            getStringById(R.string.labelRegistrationTermsAndConditionsAndPrivacyPolicy)
        } else {
            getFormattedString(R.string.labelRegistrationTermsAndConditionsAndPrivacyPolicy)
        }
    val termsLabel = getStringById(R.string.labelRegistrationAcceptTermsText)
    val phoneLabel = getFormattedString(R.string.registrationPhoneHint)
    val dateOfBirthLabel = getFormattedString(R.string.labelRegistrationDateOfBirth)
    val genderLabel = getFormattedString(R.string.labelRegistrationGender)
    val errorTitle = getStringById(R.string.emailPasswordMatchErrorTitle)
    val errorMessage = getStringById(R.string.emailPasswordMatchErrorMessage)
    val retryLabel = getStringById(R.string.emailPasswordMatchErrorRetryLabel)
    val cancelLabel = getStringById(R.string.emailPasswordMatchErrorOkLabel)
    val confirmLabel = getStringById(R.string.titleOk)
    // The address inputs' labels; the form's second arrangement of the address, without a street
    // number, names its inputs alike
    val streetHint = getFormattedString(R.string.dict_address_field_street)
    val streetNumberHint = getFormattedString(R.string.dict_address_field_number)
    val addressExtraHint = getFormattedString(R.string.dict_address_field_addinfo)
    val zipCodeHint = getFormattedString(R.string.dict_address_field_postalcode)
    val cityHint = getFormattedString(R.string.dict_address_field_city)
    val streetAltHint = streetHint
    val addressExtraAltHint = addressExtraHint
    val zipCodeAltHint = zipCodeHint
    val cityAltHint = cityHint
    val countryLabel = getStringById(R.string.labelRegistrationCountry)

    /**
     * Starts false and nothing here sets it, so only the US mandator sends and validates an
     * address unless a caller sets this.
     */
    val addressRequired = just(false)
    /** The tint of the two consent check boxes. */
    val checkBoxTint = just(buildColorStateList())
    /**
     * Starts true; handleSitePreferences replaces it with the site setting, or with false when the
     * preferences fail to load.
     */
    val privacyPolicyChecked = just(true)
    val mailOptIn = just(false)
    val personalizedOffersOptIn = just(false)
    /**
     * Called by handleRegistrationResult after a successful registration; while null, success only
     * clears loadingState.
     */
    var onSuccess: (() -> Unit)? = null
    /**
     * Only checkEmailRegistered writes this, and validateForm rejects the form while it is not
     * true.
     */
    var termsAccepted = just(false)
        private set

    /**
     * The process token from the last email check, passed to the registration call; it stays null
     * until a check returns data.
     */
    private var consentText: String? = null
    /**
     * Cleared when the backend reports EMAIL_VERIFICATION_FAILED and set again by retryLastSubmit;
     * submitRegistration passes it to the registration call.
     */
    private var emailFieldEnabled = true
    /**
     * True lets the email count as valid; false, set after a failed email verification, makes the
     * email invalid whatever it holds until validateForm sets it back.
     */
    private val passwordError = just(true)
    private val emailValue = email.data
    /**
     * True only when the email passes isValidEmail and passwordError is not false; for example,
     * after EMAIL_VERIFICATION_FAILED it is false even for a well-formed address.
     */
    private val passwordErrorState =
        passwordError.switchMap { canValidatePassword ->
            emailValue.map { email ->
                isEmailValid(canValidatePassword, email)
            }
        }
    /**
     * Holds the terms error text only after validateForm has set refreshTrigger to true and while
     * passwordErrorState is false, so an invalid email or a failed verification shows it.
     */
    private val termsErrorText = refreshTrigger.switchMap { refresh ->
        passwordErrorState.map { hasPasswordError ->
            computeTermsErrorText(refresh, getString, hasPasswordError)
        }
    } as MutableLiveData<String?>

    /**
     * The email field as the form sees it: its data, the validity from passwordErrorState, and
     * termsErrorText as its error, which validateForm reads through formState.isValid.
     */
    val formState = CustomerField<String?>(
        emailValue,
        passwordErrorState,
        termsErrorText
    )

    /**
     * Each site-preferences resource passes through handleSitePreferences with this view model, so
     * the opt-in flags only follow the preferences while this live data is observed.
     */
    val sitePreferencesLive = appConfigurationRepository
        .getSitePreferences()
        .doBeforeNext { dataResource ->
            handleSitePreferences(this, settingsRepository, dataResource)
        }

    // The registration screen's names for the form's fields
    val emailLabel get() = formState
    val passwordLabel get() = password
    val dateOfBirth get() = birthday
    val stateValue get() = state
    val stateLabel = CustomerField(state, stateValid, stateError)
    val legalCheckboxLabel get() = newsletterConsentUs
    val legalCheckbox2Label get() = newsletterConsentOther
    /** The registration form has no company and no VAT number field: both are always valid. */
    val companyLabel = just(true)
    val vatLabel = CustomerField(just<String?>(null), just(true), null)
    /** US and AU registrations show the address with its state list. */
    val isAddressVisible = isUsMandator || isAuMandator
    /** Set by checkEmailRegistered: the address got a process token, so it can be registered. */
    val isEmailAvailable get() = termsAccepted.value == true

    /**
     * The validity values validateForm reads are mapped live data, computed only while observed:
     * the screen observes this while it is resumed.
     */
    val registrationResource = MediatorLiveData<Boolean>().apply {
        // Every source forwards its own value, so the mediator holds whichever validity changed
        // last, not a combined result.
        listOf(
            salutationSelected, salutationSelection.isValid, firstName.isValid, lastName.isValid,
            contactPhone.isValid, formState.isValid, password.isValid, passwordConfirmationValid,
            newsletterConsentUs.isValid, newsletterConsentOther.isValid, stateValid, street.isValid,
            streetNumber.isValid, zipCode.isValid, city.isValid, birthday.isValid
        ).forEach { source -> addSource(source) { value = it } }
    }

    init {
        requireStreet(true)
        requireCity(true)
        requireZip(true)
        requireState(true)
    }

    private fun getStringById(id: Int): String {
        return getString.invoke(id) as String
    }

    /**
     * For example refresh true and hasPasswordError false gives the validationTermsError text;
     * refresh null or false, or hasPasswordError true, gives null.
     */
    private fun computeTermsErrorText(
        refresh: Boolean?,
        getString: (Int) -> Any?,
        hasPasswordError: Boolean
    ): String? {
        return if (refresh == true && !hasPasswordError) {
            getString(R.string.validationTermsError) as String
        } else {
            null
        }
    }

    // Inserts the resolved text into the shared brand template string.
    private fun getFormattedString(id: Int): String {
        val text = getString(id)
        return getStringWithArgument.invoke(R.string.titleRegAdd2BrandArg, text) as String
    }

    /**
     * Ignores loading states; on ERROR or SUCCESS it sets termsAccepted true only if the result
     * has a process token, stores that token, hands the same result to onResult and stops
     * observing, so each call reports once. An error without data leaves termsAccepted false and
     * consentText null.
     */
    fun checkEmailRegistered(
        email: String,
        onResult: (EmailRegistrationStatusResult?) -> Unit
    ) {
        isEmailRegisteredUseCase(email).observeWithCancel { resource, cancelObserver ->
            when (resource.status) {
                DataResource.Status.ERROR,
                DataResource.Status.SUCCESS -> {
                    val emailRegisteredResult =
                        resource.data as EmailRegistrationStatusResult?
                    termsAccepted.value = emailRegisteredResult?.hasProcessToken == true
                    consentText = emailRegisteredResult?.processToken
                    onResult(resource.data as EmailRegistrationStatusResult?)
                    cancelObserver()
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Lets the next submitRegistration send the email field as enabled; passwordError stays false
     * until validateForm resets it.
     */
    fun retryLastSubmit() {
        emailFieldEnabled = true
        password.data.repeatLast()
    }

    companion object {
        /**
         * On ERROR all three opt-in flags become false. Otherwise each non-null setting that
         * differs from its current flag replaces the flag and posts false to the matching consent,
         * so the user has to tick it again; a null resource or missing data changes nothing.
         */
        private fun handleSitePreferences(
            viewModel: RegistrationViewModel,
            repository: SettingsRepository,
            dataResource: DataResource<*>?
        ) {
            if (dataResource?.status == DataResource.Status.ERROR) {
                viewModel.privacyPolicyChecked.value = false
                viewModel.mailOptIn.value = false
                viewModel.personalizedOffersOptIn.value = false
            } else {
                val sitePreferences = dataResource?.data as SitePreferences?
                sitePreferences?.let {
                    if (it.showTcPrivacyPolicyCheckbox != null &&
                        it.showTcPrivacyPolicyCheckbox != viewModel.privacyPolicyChecked.value
                    ) {
                        viewModel.privacyPolicyChecked.value = it.showTcPrivacyPolicyCheckbox
                        viewModel.newsletterConsentUs.data.postValue(false)
                        viewModel.newsletterConsentOther.data.postValue(false)
                    }
                    // On a US mandator mailOptIn is forced to false, so with showMail true the
                    // flag keeps differing from the setting and each later emission again posts
                    // false to newsletterConsent.
                    it.showMail?.let { showMail ->
                        if (showMail != viewModel.mailOptIn.value) {
                            viewModel.mailOptIn.value =
                                showMail && repository.getMandator().country != Mandator.US.country
                            viewModel.newsletterConsent.postValue(false)
                        }
                    }
                    if (
                        it.showPersonalizedOffers != null &&
                        it.showPersonalizedOffers != viewModel.personalizedOffersOptIn.value
                    ) {
                        viewModel.personalizedOffersOptIn.value = it.showPersonalizedOffers
                        viewModel.offersConsent.postValue(false)
                    }
                }
            }
        }

        /**
         * A null canValidate counts as true, so only the email format decides.
         */
        private fun isEmailValid(canValidate: Boolean?, s: String?): Boolean {
            return s.isValidEmail() && (canValidate ?: true)
        }

        /**
         * Observation ends on ERROR and SUCCESS; LOADING only shows the loading state and keeps
         * listening.
         */
        private fun handleRegistrationResult(
            viewModel: RegistrationViewModel,
            activity: Context,
            resultResource: DataResource<*>,
            cancelObserver: () -> Unit
        ) {
            when (resultResource.status) {
                DataResource.Status.ERROR -> {
                    viewModel.loadingState.value = false
                    val errorApi = resultResource.toApiError()
                    when (errorApi?.reason) {
                        // No dialog for this reason: the email field is disabled and the email
                        // marked invalid, which also lets termsErrorText show.
                        ErrorReason.EMAIL_VERIFICATION_FAILED -> {
                            viewModel.emailFieldEnabled = false
                            viewModel.passwordError.value = false
                        }

                        else -> {
                            ErrorDialogs.showApiError(activity, errorApi)
                        }
                    }
                    cancelObserver()
                }

                DataResource.Status.SUCCESS -> {
                    viewModel.loadingState.value = false
                    viewModel.onSuccess?.invoke()
                    cancelObserver()
                }
                DataResource.Status.LOADING -> {
                    viewModel.loadingState.value = true
                }
            }
        }

        /**
         * Resolves each dependency and checks it with checkInstance before the non-null assertions
         * below; modelClass is not consulted, so every request yields a RegistrationViewModel cast
         * to T.
         */
        class Factory(
            private val getString: (Int) -> String,
            private val getColor: (Int) -> Int,
            private val salutationAdapter: HintSpinnerAdapter?,
            private val registrationSourceId: String?,
            private val getStringWithArgument: (Int, Any) -> Any
        ) : ViewModelProvider.NewInstanceFactory() {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val settingsRepository =
                    FactoryStrategyHolder.resolve(SettingsRepository::class.java) as? SettingsRepository
                FactoryStrategyHolder.checkInstance(settingsRepository, SettingsRepository::class.java)
                val sitePreferencesSource =
                    FactoryStrategyHolder.resolve(SitePreferencesSource::class.java) as? SitePreferencesSource
                FactoryStrategyHolder.checkInstance(sitePreferencesSource, SitePreferencesSource::class.java)
                // A missing source id falls back to this fixed value.
                val sourceId = registrationSourceId ?: "APP2001"
                val customerRepository =
                    FactoryStrategyHolder.resolve(CustomerRepository::class.java) as? CustomerRepository
                FactoryStrategyHolder.checkInstance(customerRepository, CustomerRepository::class.java)
                val registrationStatusRepository =
                    FactoryStrategyHolder.resolve(RegistrationStatusRepository::class.java)
                        as? RegistrationStatusRepository
                FactoryStrategyHolder.checkInstance(registrationStatusRepository, RegistrationStatusRepository::class.java)
                // The email check use case is built here from the two resolved repositories.
                val emailRegisteredUseCase =
                    IsEmailRegisteredUseCaseImpl(customerRepository!!, registrationStatusRepository!!)
                val registerCustomerUseCase =
                    FactoryStrategyHolder.resolve(ExtendedCustomerAddressLoader::class.java)
                        as? ExtendedCustomerAddressLoader
                FactoryStrategyHolder.checkInstance(registerCustomerUseCase, ExtendedCustomerAddressLoader::class.java)
                val salutationUseCase =
                    FactoryStrategyHolder.resolve(SalutationFormatter::class.java) as? SalutationFormatter
                FactoryStrategyHolder.checkInstance(salutationUseCase, SalutationFormatter::class.java)
                return RegistrationViewModel(
                    getString,
                    getColor,
                    salutationAdapter,
                    settingsRepository!!,
                    sitePreferencesSource!!,
                    sourceId,
                    getStringWithArgument,
                    emailRegisteredUseCase,
                    registerCustomerUseCase!!,
                    salutationUseCase!!
                ) as T
            }
        }
    }

    /**
     * Consents are not enforced here because both flags are passed as false; an invalid form
     * returns before any request is made.
     */
    fun submitRegistration(context: Context) {
        if (!validateForm(false, false)) {
            return
        }
        // validateForm has required a valid password, yet a null value still throws an
        // IllegalStateException here.
        val password = password.data.value
            ?: error("Password cannot be null at this point")
        // The address is sent when addressRequired is true or for the US mandator; otherwise the
        // customer is registered with a null address.
        val address = if (addressRequired.value == true ||
            isUsMandator
        ) {
            toCustomerAddress()
        } else {
            null
        }
        (registerCustomerUseCase.loadCustomerAddressDetailed(
            toCustomer(),
            address,
            isUsMandator,
            password,
            emailFieldEnabled,
            consentText,
            registrationSourceId
        ) as LiveData<DataResource<*>?>).observeWithCancel { resultResource, cancelObserver ->
            handleRegistrationResult(
                this,
                context,
                resultResource ?: return@observeWithCancel,
                cancelObserver
            )
        }
    }

    /**
     * The close button has no listener, so it only dismisses the dialog.
     */
    fun showTermsDialog(context: Context) {
        AlertDialog.Builder(context).setMessage(R.string.registrationTermsAndConditionsBody)
            .setPositiveButton(R.string.close, null).show()
    }

    fun showPrivacyDialog(context: Context) {
        AlertDialog.Builder(context).setMessage(R.string.labelTermsAndConditionsAndPrivacyPolicyHint)
            .setPositiveButton(R.string.close, null).show()
    }

    /**
     * Validates the customer details before registration submission.
     *
     * @param isUsConsentUserSelected Whether the US newsletter consent has to be checked.
     * @param isOtherConsentUserSelected Whether the other newsletter consent has to be checked.
     */

    fun validateForm(
        isUsConsentUserSelected: Boolean,
        isOtherConsentUserSelected: Boolean
    ): Boolean {
        // Clears pending errors, arms the terms error text and resets passwordError, so a failed
        // verification from the last submit no longer marks the email invalid.
        pendingErrors.value = emptyList<String>()
        refreshTrigger.value = true
        passwordError.value = true
        val isAddressRequired = addressRequired.value == true
        val baseFieldsValid = salutationSelection.isValid.value == true &&
                firstName.isValid.value == true &&
                lastName.isValid.value == true &&
                contactPhone.isValid.value == true &&
                formState.isValid.value == true &&
                password.isValid.value == true &&
                passwordConfirmationValid.value == true
        // A consent only blocks when its flag asks for it: for example isUsConsentUserSelected
        // true with newsletterConsentUs unchecked makes this false.
        val consentValid = (newsletterConsentUs.data.value == true || !isUsConsentUserSelected) &&
                (newsletterConsentOther.data.value == true || !isOtherConsentUserSelected)
        val termsValid = termsAccepted.value == true
        val validForClient = baseFieldsValid && consentValid && termsValid
        // The US form checks the state instead of the street number; every other mandator needs
        // the street number.
        val addressDetailsValid =
            if (isUsMandator) {
                stateValid.value == true &&
                        street.isValid.value == true &&
                        zipCode.isValid.value == true &&
                        city.isValid.value == true
            } else {
                street.isValid.value == true &&
                        streetNumber.isValid.value == true &&
                        zipCode.isValid.value == true &&
                        city.isValid.value == true
            }
        // With addressRequired false this is always true, leaving the address to the mandator
        // check below.
        val addressValid = !isAddressRequired || addressDetailsValid
        // && binds tighter than ||: non-US mandators pass, a US mandator needs addressDetailsValid
        // unless isAuMandator is also true.
        val usCanadianAddressValid = !isUsMandator || !isAuMandator && addressDetailsValid ||
                isAuMandator
        return validForClient && addressValid && usCanadianAddressValid
    }
}

/*
 * Holds the state of a customer form. Each input is a LiveData value with a derived validity flag
 * and an error text that only appears once refreshTrigger is true. Subclasses read the values out
 * as a Customer or CustomerAddress, and write them back with the fillFrom methods, which switch
 * submitEnabled off during the writes and restore it afterwards. Several validators read mutable
 * require flags and other fields' current values at the moment they run, so those flags should be
 * set before input arrives. For US and AU mandators, the loading state of the allowed states also
 * feeds combinedValidity.
 */
package app.validation

import android.content.res.ColorStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.checkout2.toGender
import app.customer.registration.SalutationFormatter
import app.ui.util.HintSpinnerAdapter
import app.ui.util.collapseWhitespace
import app.validation.FormValidators.hasNoDigits
import app.validation.FormValidators.isNotEmpty
import app.validation.FormValidators.isValidEmail
import app.validation.FormValidators.isValidName
import app.validation.FormValidators.isValidPassword
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.config.state.State
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.CommunicationSettings
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.customer.Salutation
import com.brisadex.repositories.repository.settings.SettingsRepository
import config2.AvailabilityChecker
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Resource texts and colors come in as plain functions, so every error message and the color list
 * are resolved through getString and getColor.
 */
abstract class CustomerFormViewModel(
    val getString: (Int) -> String,
    private val getColor: (Int) -> Int,
    val salutationAdapter: HintSpinnerAdapter?,
    val settingsRepository: SettingsRepository,
    private val appConfigurationRepository: SitePreferencesSource,
    private val getCIAMTranslatedSalutationUseCase: SalutationFormatter
) : ViewModel() {
    val mandator: Mandator = settingsRepository.getMandator()
    val loadingState = just(false)
    private val statesLoading = just(false)
    val isUsMandator = mandator.country == Mandator.US.country
    val isAuMandator = mandator.country == Mandator.AU.country
    /**
     * Only these two mandators make combinedValidity wait for statesLoading as well as
     * loadingState.
     */
    private val usOrAu =
        mandator.country == Mandator.US.country || mandator.country == Mandator.AU.country

    // For US and AU the form is only enabled once the states have finished loading as well
    val combinedValidity = if (usOrAu) loadingState.switchMap { loading ->
        statesLoading.map { loading == false && it == false }
    }
    else loadingState.map { it == false }

    /**
     * Every errorText, passwordConfirmationError and stateError switches on this value, so setting
     * it to true reveals the messages for all fields that are currently invalid.
     */
    val refreshTrigger = just(false)
    /**
     * The fillFrom methods set this to false while they write values and then put the previous
     * value back.
     */
    val submitEnabled = just(true)
    /**
     * Loaded once, when the view model is built. Its status and data are consumed only inside
     * stateValid.
     */
    val countryStates = AvailabilityChecker(appConfigurationRepository, mandator).loadAllowedFeatures()
    /**
     * The validator always returns true, so this field never counts as invalid. Whether a choice
     * was made is read from salutationSelected.
     */
    val salutationSelection = createField<Int?>(0, validator = { true }, errorStringId = R.string.salutation_error)
    /**
     * Index 0 or null counts as not selected. For example, 2 gives true and 0 gives false.
     */
    val salutationSelected = salutationSelection.data.map { it?.let { i -> i > 0 } ?: false }
    val firstName = createField<String?>(
        null,
        validator = { it.isValidName() },
        errorStringId = R.string.first_name_error
    )
    val lastName = createField<String?>(
        null,
        validator = { it.isValidName() },
        errorStringId = R.string.last_name_error
    )
    /**
     * Unlike the other require flags, this one starts as true.
     */
    private var phoneRequired = true

    fun requirePhone(required: Boolean) {
        phoneRequired = required
    }

    val contactPhone = createField<String?>(
        null,
        validator = { value -> (phoneRequired && value.isNullOrBlank()) || FormValidators.isValidPhoneNumber(mandator, value) },
        errorStringId = R.string.phone_error
    )
    /**
     * Open, so a subclass can swap the field. toCustomer and fillFromCustomer go through this
     * property, so they use the override.
     */
    open val email = createField<String?>(
        null,
        validator = { it.isValidEmail() },
        errorStringId = R.string.email_error
    )
    val password = createField<String?>(
        null,
        validator = { it.isValidPassword() },
        errorStringId = R.string.password_error
    )
    val passwordConfirmation = just<String?>(null)
    /**
     * Re-subscribes to passwordConfirmation on every password change. Both start as null, so the
     * pair is valid before either is typed in. Password "abc" with confirmation "abd" gives false.
     */
    val passwordConfirmationValid = password.data.switchMap { pass ->
        passwordConfirmation.map { it == pass }
    }
    /**
     * Same pattern as createField: a message only when the trigger is true and the pair does not
     * match.
     */
    val passwordConfirmationError = refreshTrigger.switchMap { showError ->
        passwordConfirmationValid.map {
            if (showError == true && it == false) {
                getString(R.string.password_confirmation_error)
            } else null
        }
    }

    val birthday = createField<Date?>(
        null,
        validator = { it != null },
        errorStringId = R.string.birthday_error
    )
    /**
     * Display text uses the short style of the device's default locale. toCustomer instead writes
     * yyyy-MM-dd in the mandator's locale.
     */
    val birthdayText = birthday.data.map { date ->
        date?.let { DateFormat.getDateInstance(DateFormat.SHORT).format(it) }
    }
    /**
     * Gives the same result as the field's own isValid.
     */
    val birthdayValid = birthday.data.map { date -> date != null }

    val street = createField<String?>(
        null,
        validator = { value -> (streetRequired && value.isNullOrEmpty() && (if (isUsMandator) areAddressFieldsEmpty() else true)) || value.isNotEmpty() },
        errorStringId = if (isUsMandator) R.string.contact_field_street_us_error else R.string.contact_field_street_error
    )
    /**
     * Declared after street, but it is read only when street's validator runs, which happens once
     * its isValid is observed.
     */
    private var streetRequired = false

    fun requireStreet(required: Boolean) {
        streetRequired = required
    }

    val streetNumber = createField<String?>(
        null,
        validator = { value -> FormValidators.isValidHouseNumber(mandator, value) },
        errorStringId = R.string.contact_field_street_number_error
    )
    val addressExtra = just<String?>(null)
    val addressExtra2 = just<String?>(null)
    private var stateRequired = false

    fun requireState(required: Boolean) {
        stateRequired = required
    }

    /**
     * A plain LiveData rather than a CustomerField. Its check lives in stateValid, because it also
     * depends on the loaded states.
     */
    val state = just<String?>(null)

    // Validates the selected state against the loaded states and tracks their loading state
    val stateValid = state.switchMap { st ->
        countryStates.map { statesResource ->
            when (statesResource.status) {
                DataResource.Status.LOADING -> {
                    // A side effect: statesLoading is updated only while stateValid is observed.
                    // That in turn is what moves combinedValidity for US and AU.
                    statesLoading.value = true
                    false
                }
                // A failed load ends loading but leaves the state invalid.
                DataResource.Status.ERROR -> {
                    statesLoading.value = false
                    false
                }
                else -> {
                    statesLoading.value = false
                    // Success without data also yields false.
                    statesResource.data?.let { data ->
                        (stateRequired && st.isNullOrBlank() && (if (isUsMandator) areAddressFieldsEmpty() else true)) || FormValidators.isValidUsState(
                            data, st
                        )
                    } ?: false
                }
            }
        }
    }
    /**
     * Same reveal rule as the other error texts, applied to stateValid.
     */
    val stateError = refreshTrigger.switchMap { showError ->
        stateValid.map {
            if (showError == true && it == false) getString(R.string.contact_field_state_error)
            else null
        }
    }
    val phone = createField<String?>(
        null,
        validator = { value -> FormValidators.isValidPhoneNumber(mandator, value) },
        errorStringId = R.string.contact_field_phone_error
    )
    private var zipRequired: Boolean = false

    fun requireZip(required: Boolean) {
        zipRequired = required
    }

    val zipCode = createField<String?>(
        null,
        validator = { value -> (zipRequired && value.isNullOrBlank() && (if (isUsMandator) areAddressFieldsEmpty() else true)) || FormValidators.isValidPostalCode(mandator, value) },
        errorStringId = if (isUsMandator) R.string.contact_field_zipcode_us_error else R.string.contact_field_zipcode_error
    )
    private var cityRequired: Boolean = false

    fun requireCity(required: Boolean) {
        cityRequired = required
    }

    val city = createField<String?>(
        null,
        validator = { value -> (cityRequired && value.isNullOrBlank() && (if (isUsMandator) areAddressFieldsEmpty() else true)) || value.hasNoDigits() },
        errorStringId = if (isUsMandator) R.string.contact_field_city_us_error else R.string.contact_field_city_error
    )
    /**
     * The country's name as written in the mandator's own language, taken from its locale.
     */
    val country = mandator.locale.getDisplayCountry(mandator.locale)

    // True when none of the address fields has been filled in
    fun areAddressFieldsEmpty(): Boolean =
        street.data.value.isNullOrEmpty() &&
                city.data.value.isNullOrEmpty() &&
                zipCode.data.value.isNullOrEmpty() &&
                state.value.isNullOrEmpty()

    /**
     * Both consent checks pass only when the box is ticked. They have no error text id, so their
     * errorText never emits.
     */
    val newsletterConsentUs = createField(false, validator = { it == true })
    val newsletterConsentOther =
        createField(false, validator = { it == true })

    /**
     * Plain values with no validation. newsletterConsent feeds the email setting for every
     * mandator except US.
     */
    val newsletterConsent = just(false)
    val offersConsent = just(false)

    val pendingErrors = MutableLiveData<Any>()

    /**
     * Builds a new Customer from the current field values. Blank or missing strings become null
     * through trimToNull.
     */
    open fun toCustomer(): Customer {
        val customer = Customer("")
        customer.salutation = trimToNull(getSalutationText())
        // Login and email are both taken from the email field.
        customer.login = trimToNull(email.data.value)
        customer.email = trimToNull(email.data.value)
        customer.lastName = trimToNull(lastName.data.value)
        customer.firstName = trimToNull(firstName.data.value)
        customer.birthday = birthday.data.value?.let {
            SimpleDateFormat("yyyy-MM-dd", mandator.locale).format(
                it
            )
        }
        customer.phone = trimToNull(contactPhone.data.value)
        // The salutation text is matched against the enum names. When nothing matches, the gender
        // stays null.
        val salutation =  Salutation.entries.firstOrNull { it.name == customer.salutation }
        customer.gender = salutation?.toGender()?.key
        val communicationSettings = CommunicationSettings()
        if (isUsMandator) {
            // US mandators read the dedicated consent field, all others read newsletterConsent.
            communicationSettings.enableEmail = newsletterConsentUs.data.value
        } else {
            communicationSettings.enableEmail = newsletterConsent.value
        }
        communicationSettings.enablePersonalizedOffers = offersConsent.value
        customer.communicationSettings = communicationSettings

        return customer
    }

    /**
     * Each text is first collapsed to single spaces and then trimmed, so an input like "  Main
     * St " becomes "Main St". A blank one becomes null.
     */
    fun toCustomerAddress(): CustomerAddress {
        val customerAddress = CustomerAddress()
        customerAddress.salutation = trimToNull(getSalutationText()?.let { it.collapseWhitespace() })
        customerAddress.firstname = trimToNull(firstName.data.value?.let { it.collapseWhitespace() })
        customerAddress.lastname = trimToNull(lastName.data.value?.let { it.collapseWhitespace() })
        customerAddress.fullName = trimToNull("${customerAddress.firstname} ${customerAddress.lastname}".collapseWhitespace())
        customerAddress.street = trimToNull(street.data.value?.let { it.collapseWhitespace() })
        customerAddress.streetNumber = trimToNull(streetNumber.data.value?.let { it.collapseWhitespace() })
        customerAddress.addressExtra = trimToNull(addressExtra.value?.let { it.collapseWhitespace() })
        customerAddress.addressExtra2 = trimToNull(addressExtra2.value?.let { it.collapseWhitespace() })
        // Looks up the displayed state name in the repository mapping and stores its code. A name
        // with no entry gives null.
        customerAddress.state = (settingsRepository.getStateCodeMapping() as List<State>).firstOrNull {it.state == state.value}?.code
        customerAddress.zipCode = trimToNull(zipCode.data.value?.let { it.collapseWhitespace() })
        customerAddress.city = trimToNull(city.data.value?.let { it.collapseWhitespace() })
        customerAddress.phone = trimToNull(phone.data.value?.let { it.collapseWhitespace() })
        // The country code always comes from the mandator, not from user input.
        customerAddress.countryCode = mandator.country
        return customerAddress
    }

    open fun fillFromCustomer(customer: Customer) {
        // Only registered customers fill the form. Any other auth type returns without touching a
        // field.
        if (customer.authType != AuthType.REGISTERED) return
        // Remembers the current value so it can be restored after the writes. If the birthday
        // parse throws, the restore line is not reached.
        val refreshValue = submitEnabled.value
        submitEnabled.value = false
        // Maps the stored salutation to its spinner position. Without an adapter the selection
        // becomes null, so salutationSelected reads false.
        salutationSelection.data.value = salutationAdapter?.indexOfValue(customer.salutation)
        email.data.value = customer.email
        lastName.data.value = customer.lastName
        firstName.data.value = customer.firstName
        contactPhone.data.value = customer.phone
        // Parses using the same yyyy-MM-dd pattern that toCustomer writes.
        birthday.data.value =
            customer.birthday?.let { SimpleDateFormat("yyyy-MM-dd", mandator.locale).parse(it) }
        submitEnabled.value = refreshValue
    }

    fun fillFromAddress(address: CustomerAddress) {
        val refreshValue = submitEnabled.value
        submitEnabled.value = false
        street.data.value = address.street
        streetNumber.data.value = address.streetNumber
        addressExtra.value = address.addressExtra
        addressExtra2.value = address.addressExtra2
        // Reverse of toCustomerAddress: the code is mapped back to its name. An unknown code sets
        // an empty string rather than null.
        state.value = (settingsRepository.getStateCodeMapping() as List<State>).find { it.code == address.state }?.state ?: ""
        zipCode.data.value = address.zipCode
        city.data.value = address.city
        phone.data.value = address.phone
        submitEnabled.value = refreshValue
    }

    /**
     * Only indexes from 0 to count minus 1 are looked up. With a count of 3, index 3 gives null,
     * and without an adapter the count is 0, so the result is always null.
     */
    fun getSalutationText(): String? =
        salutationSelection.data.value?.takeIf { it >= 0 && it < (salutationAdapter?.count ?: 0) }
            ?.let { salutationAdapter?.getItem(it) }?.value as String?


    fun trimToNull(text: String?): String? = if (text.isNullOrBlank()) null else text.trim()

    /**
     * Bundles the writable value with its derived validity and error text. Views write to data and
     * observe the other two.
     */
    data class CustomerField<T>(
        val data: MutableLiveData<T>,
        val isValid: LiveData<Boolean>,
        val errorText: LiveData<String?>?
    ) {
        /** The field's input, as the registration screen names it. */
        val input: MutableLiveData<T> get() = data
    }

    // Error text is only shown once the refresh trigger is set and the value is invalid
    private fun <T> createField(
        initialValue: T,
        validator: (T?) -> Boolean,
        errorStringId: Int? = null
    ): CustomerField<T> {
        // A field starts from the given initial value, which is null for most text inputs.
        val data = just(initialValue)
        // Validity is recomputed each time data emits, so validators that read other fields or
        // flags use whatever those hold at that moment.
        val isValid = data.map { validator(it) }
        // When errorStringId is null, the lambda returns null, so switchMap has no source and this
        // LiveData never emits.
        val errorText = refreshTrigger.switchMap { showError ->
            errorStringId?.let { id ->
                isValid.map {
                    if (showError == true) {
                        if (it == false) getString(id) else null
                    } else null
                }
            }
        }
        return CustomerField(data, isValid, errorText)
    }

    /**
     * Colors a checkable view: red when checked, gray otherwise.
     */
    fun buildColorStateList(): ColorStateList {
        // ColorStateList uses the first spec that matches, so the checked state has to come before
        // its negation.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            getColor(R.color.core_color_red_100),
            getColor(R.color.core_color_gray_70)
        )

        return ColorStateList(states, colors)
    }
}

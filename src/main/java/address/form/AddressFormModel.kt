/*
 * Builds three fixed layouts of address input fields for a customer form, each a list of rows
 * (FieldSection) holding FieldConfig entries, once per instance. Labels are read from string
 * resources during construction, and most are passed through a template by getFormattedString. The
 * postal-code input type and some labels depend on the mandator inherited from
 * CustomerFormViewModel. In all three layouts the configs read their data and error text from the
 * same base-class properties, and their enabled and hint-animation flags from combinedValidity and
 * submitEnabled, so the layouts are different arrangements over one set of form state.
 */
package address.form

import com.brisadex.brisadex.R
import app.customer.registration.SalutationFormatter
import app.ui.util.HintSpinnerAdapter
import app.validation.CustomerFormViewModel
import app.validation.FormValidators
import checkout3.AddressField
import checkout3.FieldConfig
import checkout3.FieldSection
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.settings.SettingsRepository

/**
 * Passes every constructor argument except getStringWithArgument straight to
 * CustomerFormViewModel. It keeps getStringWithArgument privately for getFormattedString. Kotlin
 * runs the base-class constructor before any initializer here, so mandator and the field
 * properties read below are already available. This class's own property initializers and its init
 * block then run in the order they are written.
 */
abstract class AddressFormModel(
    getString: (resId: Int) -> String,
    getColor: (id: Int) -> Int,
    hintSpinnerAdapter: HintSpinnerAdapter?,
    settingsRepository: SettingsRepository,
    appConfigurationRepository: SitePreferencesSource,
    private val getStringWithArgument: (resId: Int, arg: Any) -> String,
    getCIAMTranslatedSalutationUseCase: SalutationFormatter,
) : CustomerFormViewModel(
    getString,
    getColor,
    hintSpinnerAdapter,
    settingsRepository,
    appConfigurationRepository,
    getCIAMTranslatedSalutationUseCase,
) {

    companion object

    /**
     * Compares the whole mandator with Mandator.IE, while zipCodeInputType below switches on
     * mandator.country. For example, a mandator whose country is "DE" gets input type 2, and one
     * whose country is "IE" gets 1.
     */
    protected val isIrish = mandator == Mandator.IE

    // Input type of the postal code field: 2 for these countries, 1 elsewhere
    private val zipCodeInputType = when (mandator.country) {
        "AU", "AT", "DE", "CH", "DK", "FR", "ES", "IT", "FI" -> 2
        else -> 1
    }

    /**
     * Declared without an initializer and assigned exactly once in the init block. It holds the
     * street/number and zip/city paired layout.
     */
    val primarySections: List<FieldSection>
    /**
     * Assigned in init. It is the only layout with a second ADDITION row, bound to addressExtra2.
     */
    val billingSections: List<FieldSection>
    /**
     * Assigned in init. It is the only layout with a PHONE row.
     */
    val contactSections: List<FieldSection>

    /** The sections of the address forms by market: the US form asks state and phone, the AU form state, all others street number. */
    fun getUsSections() = contactSections
    /**
     * These getters return the stored lists, so every call returns the same list instance that was
     * built once in init.
     */
    fun getAuSections() = billingSections
    fun getDefaultSections() = primarySections

    /**
     * Labels must be declared above the init block. If they were moved below it, the init block
     * would run first and read them before they were assigned.
     */
    private val streetLabel = getFormattedString(R.string.dict_address_field_street)
    /**
     * When FormValidators.isInMandatorSet(mandator) is true, the street-number label is the raw
     * resource string. For every other mandator it goes through the template in
     * getFormattedString.
     */
    private val streetNumberLabel = if (FormValidators.isInMandatorSet(mandator)) {
        getStringResource(R.string.dict_address_field_number)
    } else {
        getFormattedString(R.string.dict_address_field_number)
    }
    /**
     * Both addition labels always use the raw resource string and are never passed through the
     * template.
     */
    private val additionLabel = getStringResource(R.string.dict_address_field_addinfo)
    /**
     * Used only by the second addition row in billingSections.
     */
    private val addressExtraLabel = getStringResource(R.string.dict_address_field_addinfo_2)

    /**
     * Irish mandators get the raw postal-code string. All others get the templated form, in the
     * same way as the street-number label above.
     */
    private val postalCodeLabel = if (isIrish) {
        getStringResource(R.string.dict_address_field_postalcode)
    } else {
        getFormattedString(R.string.dict_address_field_postalcode)
    }
    /**
     * City, state and phone labels are always templated, whatever the mandator.
     */
    private val cityLabel = getFormattedString(R.string.dict_address_field_city)
    private val stateLabel = getFormattedString(R.string.dict_address_field_state)
    private val phoneLabel = getFormattedString(R.string.dict_address_field_phone)

    /**
     * Builds all three lists in one pass. Each FieldConfig copies the current values of
     * street.data, street.errorText and the similar properties when it is created. A maintainer
     * adding a field must add it to each layout that should show it.
     */
    init {
        // Rows that hold two fields split the width with weights 65 and 35. Street sits next to
        // street number, and zip code next to city, so each row adds up to 100. The addition row
        // has a single field and sets no weight.
        primarySections = listOf(
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.STREET,
                        data = street.data,
                        hint = streetLabel,
                        errorText = street.errorText,
                        inputType = 112,
                        weight = 65f,
                        autoFillHint = "postalAddressStreetAddress",
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                    FieldConfig(
                        type = AddressField.STREET_NUMBER,
                        data = streetNumber.data,
                        hint = streetNumberLabel,
                        errorText = streetNumber.errorText,
                        inputType = 112,
                        weight = 35f,
                        autoFillHint = "postalAddressStreetAddress",
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.ADDITION,
                        data = addressExtra,
                        hint = additionLabel,
                        errorText = null,
                        inputType = 112,
                        autoFillHint = "postalAddressExtendedAddress",
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.ZIP_CODE,
                        data = zipCode.data,
                        hint = postalCodeLabel,
                        errorText = zipCode.errorText,
                        inputType = zipCodeInputType,
                        autoFillHint = "postalCode",
                        weight = 35f,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                    FieldConfig(
                        type = AddressField.CITY,
                        data = city.data,
                        hint = cityLabel,
                        errorText = city.errorText,
                        inputType = 112,
                        autoFillHint = "postalAddressLocality",
                        weight = 65f,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
        )

        // Each row holds one field and sets no weight. The order is street, addition, second
        // addition, city, state and zip code. Both addition rows share the type
        // AddressField.ADDITION and differ only in their data (addressExtra or addressExtra2) and
        // their hint. The state row uses state and stateError rather than a data/errorText pair,
        // and has no autofill hint.
        billingSections = listOf(
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.STREET,
                        data = street.data,
                        hint = streetLabel,
                        errorText = street.errorText,
                        inputType = 112,
                        autoFillHint = "postalAddressStreetAddress",
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.ADDITION,
                        data = addressExtra,
                        hint = additionLabel,
                        errorText = null,
                        inputType = 112,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                        autoFillHint = "postalAddressExtendedAddress",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.ADDITION,
                        data = addressExtra2,
                        hint = addressExtraLabel,
                        errorText = null,
                        inputType = 112,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                        autoFillHint = "postalAddressExtendedAddress",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.CITY,
                        data = city.data,
                        hint = cityLabel,
                        errorText = city.errorText,
                        inputType = 112,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                        autoFillHint = "postalAddressLocality",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.STATE,
                        data = state,
                        hint = stateLabel,
                        errorText = stateError,
                        inputType = 112,
                        autoFillHint = null,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.ZIP_CODE,
                        data = zipCode.data,
                        hint = postalCodeLabel,
                        errorText = zipCode.errorText,
                        inputType = zipCodeInputType,
                        autoFillHint = "postalCode",
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
        )

        // Has the same single-field rows as billingSections, minus the second addition and with a
        // PHONE row added last. The phone row is the only field here with input type 3 and takes
        // its data and error from phone.
        contactSections = listOf(
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.STREET,
                        data = street.data,
                        hint = streetLabel,
                        errorText = street.errorText,
                        inputType = 112,
                        autoFillHint = "postalAddressStreetAddress",
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.ADDITION,
                        data = addressExtra,
                        hint = additionLabel,
                        errorText = null,
                        inputType = 112,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                        autoFillHint = "postalAddressExtendedAddress",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.CITY,
                        data = city.data,
                        hint = cityLabel,
                        errorText = city.errorText,
                        inputType = 112,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                        autoFillHint = "postalAddressLocality",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.STATE,
                        data = state,
                        hint = stateLabel,
                        errorText = stateError,
                        inputType = 112,
                        autoFillHint = null,
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.ZIP_CODE,
                        data = zipCode.data,
                        hint = postalCodeLabel,
                        errorText = zipCode.errorText,
                        inputType = zipCodeInputType,
                        autoFillHint = "postalCode",
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        type = AddressField.PHONE,
                        data = phone.data,
                        hint = phoneLabel,
                        errorText = phone.errorText,
                        inputType = 3,
                        autoFillHint = "phone",
                        inputEnabled = combinedValidity,
                        hintAnimationEnabled = submitEnabled,
                    ),
                ),
            ),
        )
    }

    /**
     * Returns the string for resId from the base class's getString, with no template applied.
     */
    protected fun getStringResource(resId: Int) = getString(resId)

    /**
     * Looks up the label with getString and passes it as the single argument to the
     * dict_form_optional_field resource, using the getStringWithArgument function from the
     * constructor. If getString(resId) returns a label L, the result is that template filled with
     * L. getStringResource, by contrast, returns L unchanged.
     */
    protected fun getFormattedString(resId: Int): String {
        return getStringWithArgument(R.string.dict_form_optional_field, getString(resId))
    }
}

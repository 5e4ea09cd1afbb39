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
 * Builds three fixed lists of address field layouts from the base form's field state and the
 * mandator's settings. All fields in every list share the base class's combinedValidity and
 * submitEnabled.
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

    /**
     * Declared empty; companion extensions can still be attached to it as
     * AddressFormModel.Companion.
     */
    companion object

    /**
     * This compares the whole mandator, unlike zipCodeInputType below, which switches on the
     * country code.
     */
    private val isIrish = settingsRepository.mandator == Mandator.IE

    // Input type of the postal code field: 2 for these countries, 1 elsewhere
    private val zipCodeInputType = when (settingsRepository.mandator.country) {
        "AU", "AT", "DE", "CH", "DK", "FR", "ES", "IT", "FI" -> 2
        else -> 1
    }

    /**
     * These three have no initializer and are assigned exactly once in the init block below, which
     * lets them stay read-only vals.
     */
    val primarySections: List<FieldSection>
    val billingSections: List<FieldSection>
    val contactSections: List<FieldSection>

    /**
     * Labels built with getFormattedString pass the resolved text as the argument to the
     * dict_form_optional_field template; labels built with getStringResource show the bare text.
     */
    private val streetLabel = getFormattedString(R.string.dict_address_field_street)
    /**
     * Street number gets the bare label for mandators in the FormValidators set and the templated
     * label for all others.
     */
    private val streetNumberLabel = if (FormValidators.isInMandatorSet(settingsRepository.mandator)) {
        getStringResource(R.string.dict_address_field_number)
    } else {
        getFormattedString(R.string.dict_address_field_number)
    }
    private val additionLabel = getStringResource(R.string.dict_address_field_addinfo)
    private val addressExtraLabel = getStringResource(R.string.dict_address_field_addinfo_2)

    /**
     * Only the IE mandator shows the bare postal code label. Its country is not in the
     * zipCodeInputType list, so it also gets input type 1.
     */
    private val postalCodeLabel = if (isIrish) {
        getStringResource(R.string.dict_address_field_postalcode)
    } else {
        getFormattedString(R.string.dict_address_field_postalcode)
    }
    private val cityLabel = getFormattedString(R.string.dict_address_field_city)
    private val stateLabel = getFormattedString(R.string.dict_address_field_state)
    private val phoneLabel = getFormattedString(R.string.dict_address_field_phone)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every label,
     * isIrish and zipCodeInputType must stay declared above this block; moved below it, they would
     * still be null when the FieldConfigs read them.
     */
    init {
        // Each FieldSection groups the fields that share one entry. Where two fields share a
        // section, their weightProportion values add up to 100: street 65 + number 35, postal code
        // 35 + city 65.
        primarySections = listOf(
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.STREET,
                        value = street.value,
                        label = streetLabel,
                        errorMessage = street.errorResId,
                        inputType = 112,
                        weightProportion = 65f,
                        autofillHint = "postalAddressStreetAddress",
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                    FieldConfig(
                        field = AddressField.STREET_NUMBER,
                        value = streetNumber.value,
                        label = streetNumberLabel,
                        errorMessage = streetNumber.errorResId,
                        inputType = 112,
                        weightProportion = 35f,
                        autofillHint = "postalAddressStreetAddress",
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.ADDITION,
                        value = addressExtra,
                        label = additionLabel,
                        errorMessage = null,
                        inputType = 112,
                        autofillHint = "postalAddressExtendedAddress",
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.ZIP_CODE,
                        value = zipCode.value,
                        label = postalCodeLabel,
                        errorMessage = zipCode.errorResId,
                        inputType = zipCodeInputType,
                        autofillHint = "postalCode",
                        weightProportion = 35f,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                    FieldConfig(
                        field = AddressField.CITY,
                        value = city.value,
                        label = cityLabel,
                        errorMessage = city.errorResId,
                        inputType = 112,
                        autofillHint = "postalAddressLocality",
                        weightProportion = 65f,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
        )

        // Unlike the primary layout, this has no street number field, one field per section, a
        // second addition field backed by addressExtra2, and a state field. Postal code comes
        // after city and state here.
        billingSections = listOf(
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.STREET,
                        value = street.value,
                        label = streetLabel,
                        errorMessage = street.errorResId,
                        inputType = 112,
                        autofillHint = "postalAddressStreetAddress",
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.ADDITION,
                        value = addressExtra,
                        label = additionLabel,
                        errorMessage = null,
                        inputType = 112,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                        autofillHint = "postalAddressExtendedAddress",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.ADDITION,
                        value = addressExtra2,
                        label = addressExtraLabel,
                        errorMessage = null,
                        inputType = 112,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                        autofillHint = "postalAddressExtendedAddress",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.CITY,
                        value = city.value,
                        label = cityLabel,
                        errorMessage = city.errorResId,
                        inputType = 112,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                        autofillHint = "postalAddressLocality",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.STATE,
                        value = state.value,
                        label = stateLabel,
                        errorMessage = stateErrorResId,
                        inputType = 112,
                        autofillHint = null,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.ZIP_CODE,
                        value = zipCode.value,
                        label = postalCodeLabel,
                        errorMessage = zipCode.errorResId,
                        inputType = zipCodeInputType,
                        autofillHint = "postalCode",
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
        )

        // Same order as the billing layout but with one addition field and a trailing phone field.
        // Phone is the only field in this class with input type 3.
        contactSections = listOf(
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.STREET,
                        value = street.value,
                        label = streetLabel,
                        errorMessage = street.errorResId,
                        inputType = 112,
                        autofillHint = "postalAddressStreetAddress",
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.ADDITION,
                        value = addressExtra,
                        label = additionLabel,
                        errorMessage = null,
                        inputType = 112,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                        autofillHint = "postalAddressExtendedAddress",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.CITY,
                        value = city.value,
                        label = cityLabel,
                        errorMessage = city.errorResId,
                        inputType = 112,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                        autofillHint = "postalAddressLocality",
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.STATE,
                        value = state.value,
                        label = stateLabel,
                        errorMessage = stateErrorResId,
                        inputType = 112,
                        autofillHint = null,
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.ZIP_CODE,
                        value = zipCode.value,
                        label = postalCodeLabel,
                        errorMessage = zipCode.errorResId,
                        inputType = zipCodeInputType,
                        autofillHint = "postalCode",
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
            FieldSection(
                listOf(
                    FieldConfig(
                        field = AddressField.PHONE,
                        value = phone.value,
                        label = phoneLabel,
                        errorMessage = phone.errorResId,
                        inputType = 3,
                        autofillHint = "phone",
                        combinedValidity = combinedValidity,
                        submitEnabled = submitEnabled,
                    ),
                ),
            ),
        )
    }

    /**
     * Returns the string for resId from the base class's stringProvider, with no template applied.
     */
    protected fun getStringResource(resId: Int) = stringProvider(resId)

    /**
     * The field name is resolved first and then passed as the argument to dict_form_optional_field
     * through the constructor's getStringWithArgument.
     */
    protected fun getFormattedString(resId: Int): String {
        return getStringWithArgument(R.string.dict_form_optional_field, stringProvider(resId))
    }
}

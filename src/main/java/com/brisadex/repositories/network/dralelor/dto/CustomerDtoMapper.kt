/*
 * Converts between the customer domain model and the customer service's DTOs. Two registration
 * builders produce different request shapes. Both return null when a required identity field is
 * missing. toCustomer maps a response back into a Customer, and each nested address gets that
 * customer's id through toCustomerAddress. The two address converters differ in strictness: the
 * general one returns null when a required field is missing, while the US one passes nulls
 * through.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.network.dralelor.dto.CommunicationSettingsResponse.Companion.toSettings
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress

import de.renrifen.mad.core.network.gson.gsonInstance

fun Customer.toCiamRegistrationUser(
    address: CustomerAddress?,
    withAddress: Boolean,
    locale: String,
    password: String,
    registrationSourceId: String,
): CIAMRegistrationCustomer.User? {
    // Email, first name and last name are required; if any is null, no user is built.
    val email = this.email ?: return null
    val salutation = this.translatedSalutation
    val gender = this.gender
    val firstName = this.firstName ?: return null
    val lastName = this.lastName ?: return null
    val consent = CIAMRegistrationCustomer.Consent(
        emailPermission = this.communicationSettings?.enableEmail ?: false,
        thirdPartyDataMatchPermission = this.communicationSettings?.enablePersonalizedOffers ?: false,
    )
    val registrationDetails = CIAMRegistrationCustomer.RegistrationDetails(
        sourceId = registrationSourceId,
    )
    // Both validation fields are always null here: the e-mail is validated after registration.
    val accountType = CIAMRegistrationCustomer.AccountType(
        emailValidationStatus = null,
        emailValidationStatusReason = null,
    )
    val user = CIAMRegistrationCustomer.User(
        salutation = salutation,
        firstName = firstName,
        lastName = lastName,
        dateOfBirth = this.birthday,
        phoneNumber = this.phone,
        email = email,
        gender = gender?.toString(),
        password = password,
        locale = locale,
        consent = consent,
        registrationDetails = registrationDetails,
        accountType = accountType,
    )
    // When withAddress is false, the given address is ignored completely.
    if (!withAddress) {
        return user
    }
    // An address is attached only if at least one of these five fields has non-blank text. For
    // example, a city of "  " with every other field null counts as no address data, and the plain
    // user is returned.
    val hasAddressData = listOf(
        address?.state,
        address?.city,
        address?.zipCode,
        address?.street,
        address?.addressExtra,
    ).any { !it.isNullOrBlank() }
    if (!hasAddressData) {
        return user
    }
    // copy keeps every other user field and only sets the address list, which always holds exactly
    // one entry.
    return user.copy(
        address = listOf(
            CIAMRegistrationCustomer.Address(
                stateOrProvince = address?.state,
                city = address?.city,
                postalCode = address?.zipCode,
                street = address?.street,
                additionalDetails = address?.addressExtra,
            ),
        ),
    )
}

fun NetworkCustomerDraleLorDTO.toCustomer(): Customer? {
    // A response without a technical customer id cannot be mapped and yields null.
    val customerId = this.technicalCustomerId ?: return null
    val customer = Customer(customerId).apply {
        login = this@toCustomer.login
        salutation = this@toCustomer.salutation
        firstName = this@toCustomer.firstName
        lastName = this@toCustomer.lastName
        gender = this@toCustomer.gender
        email = this@toCustomer.email
        birthday = this@toCustomer.birthday
        phone = this@toCustomer.phoneHome
        salesforceCustomerNumber = this@toCustomer.salesforceCustomerNo
        customerNumber = this@toCustomer.crmCustomerNo
        enabled = this@toCustomer.enabled
        lastLoginDate = this@toCustomer.lastLoginTime
        lastVisitDate = this@toCustomer.lastVisitTime
        previousLoginDate = this@toCustomer.previousLoginTime
        previousVisitDate = this@toCustomer.previousVisitTime
        isExperienced = this@toCustomer.isExperienced
        authType = AuthType.fromType(this@toCustomer.authType)
        // this@apply refers to the Customer being built, so each address takes that customer's id.
        // A null address list becomes an empty list.
        addresses = this@toCustomer.addresses?.mapNotNull { address ->
            address.toCustomerAddress(this@apply)
        } ?: emptyList()
        pushToken = this@toCustomer.pushNotificationID.toList()
        visitId = this@toCustomer.visitId
        hashedLogin = this@toCustomer.hashedLogin
        communicationSettings = this@toCustomer.communicationSettings?.toSettings()
        customerGroups = this@toCustomer.customerGroups.toList()
    }
    return customer
}

fun NetworkCustomerAddress.toCustomerAddress(customer: Customer): CustomerAddress {
    return CustomerAddress().also { customerAddress ->
        customerAddress.customerId = customer.customerId
        customerAddress.salutation = this.salutation
        customerAddress.firstname = this.firstName
        customerAddress.lastname = this.lastName
        customerAddress.fullName = this.fullName
        customerAddress.street = this.address1
        customerAddress.streetNumber = this.streetNumber
        customerAddress.addressExtra = this.address2
        customerAddress.addressExtra2 = this.address3
        customerAddress.zipCode = this.postalCode
        customerAddress.state = this.stateCode
        customerAddress.city = this.city
        customerAddress.countryCode = this.countryCode
        customerAddress.phone = this.phone
        customerAddress.birthday = this.birthday
        customerAddress.orderType = this.ocOrderType
        customerAddress.isChangedAddress = this.isAddressChanged
        customerAddress.preferred = this.preferred
        customerAddress.preferredShippingAddress = this.isPreferredShippingAddress
    }
}

/**
 * Street, postal code, country code and city are required; if any is null the result is null.
 * Street number and address extra may be null.
 */
fun CustomerAddress.toCustomerRegistrationAddress(): CustomerRegistrationAddress? {
    return CustomerRegistrationAddress(
        address1 = this.street ?: return null,
        streetNo = this.streetNumber,
        address2 = this.addressExtra,
        postalCode = this.zipCode ?: return null,
        countryCode = this.countryCode ?: return null,
        city = this.city ?: return null,
    )
}

/**
 * Unlike the general variant, this one never returns null; missing fields stay null in the result.
 */
fun CustomerAddress.toCustomerRegistrationAddressUS(): CustomerRegistrationAddressUS {
    return CustomerRegistrationAddressUS(
        address1 = this.street,
        address2 = this.addressExtra,
        city = this.city,
        stateCode = this.state,
        postalCode = this.zipCode,
    )
}

fun Customer.toCustomerRegistrationCustomer(
    address: CustomerAddress?,
    withAddress: Boolean,
    locale: String,
): CustomerRegistrationCustomer? {
    // Unlike the other registration builder, this one also requires a login.
    val customerRegistrationCustomer: CustomerRegistrationCustomer?

    val login = this.login ?: return null
    val email = this.email ?: return null
    val salutation = this.salutation
    val gender = this.gender
    val firstname = this.firstName ?: return null
    val lastname = this.lastName ?: return null
    // With an address, the request carries an addresses list and the locale has "-" replaced by
    // "_" ("en-US" becomes "en_US"). Otherwise any address is sent as a JSON string and the locale
    // is passed unchanged.
    if (withAddress) {
        // Asking for an address but passing none makes the whole registration null.
        if (address == null) {
            return null
        }
        customerRegistrationCustomer = CustomerRegistrationCustomer(
            login = login,
            email = email,
            salutation = salutation,
            gender = gender,
            firstName = firstname,
            lastName = lastname,
            phoneHome = this.phone,
            birthday = this.birthday,
            addresses = listOf(address.toCustomerRegistrationAddressUS()),
            registrationOptions = gsonInstance.toJson(
                CustomerRegistrationOptions().apply {
                    // Options are set only for settings that are present; absent settings leave
                    // the defaults of CustomerRegistrationOptions.
                    this@toCustomerRegistrationCustomer.communicationSettings?.enablePersonalizedOffers?.let {
                        this.personalizedOffers = it
                    }
                    this@toCustomerRegistrationCustomer.communicationSettings?.enableEmail?.let {
                        this.newsletter = it
                    }
                }
            ),
            preferredLocale = locale.replace("-", "_"),
        )
    } else {
        // If the address lacks a required field, addressString is null but registration still goes
        // ahead without it.
        val addressString = if (address != null) {
            address.toCustomerRegistrationAddress()?.let { gsonInstance.toJson(it) }
        } else {
            null
        }
        customerRegistrationCustomer = CustomerRegistrationCustomer(
            login = login,
            email = email,
            salutation = salutation,
            gender = gender,
            firstName = firstname,
            lastName = lastname,
            phoneHome = this.phone,
            birthday = this.birthday,
            experiencePackageAddress = addressString,
            registrationOptions = gsonInstance.toJson(
                CustomerRegistrationOptions().apply {
                    this@toCustomerRegistrationCustomer.communicationSettings?.enablePersonalizedOffers?.let {
                        this.personalizedOffers = it
                    }
                    this@toCustomerRegistrationCustomer.communicationSettings?.enableEmail?.let {
                        this.newsletter = it
                    }
                }
            ),
            preferredLocale = locale,
        )
    }
    return customerRegistrationCustomer
}

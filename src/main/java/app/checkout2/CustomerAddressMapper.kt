/*
 * Converts addresses between the customer repository type and the basket DTO, and checks whether a
 * customer address already equals a basket address. Both conversions copy the same fields, trim
 * each string and build a full name from the trimmed first and last names. The comparison checks
 * only the street-to-phone fields, untrimmed.
 */
package app.checkout2

import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.repository.customer.CustomerAddress

/**
 * Returns false at the first field that differs. Salutation, names, birthday, order type and store
 * fields are not compared, so two recipients at the same place match. Values are compared as
 * stored, so " Main St" and "Main St" differ.
 */
fun CustomerAddress.matchesBasketAddress(basketAddress: BasketAddress): Boolean {
    if (street != basketAddress.street)
        return false
    if (streetNumber != basketAddress.streetNumber)
        return false
    if (addressExtra != basketAddress.addressExtra)
        return false
    if (addressExtra2 != basketAddress.addressExtra2)
        return false
    if (zipCode != basketAddress.zipCode)
        return false
    if (city != basketAddress.city)
        return false
    if (state != basketAddress.state)
        return false
    if (countryCode != basketAddress.countryCode)
        return false
    if (phone != basketAddress.phone)
        return false
    return true
}

/**
 * Inside apply the plain names refer to the new BasketAddress, so each source value is read
 * through this@toBasketAddress; without the qualifier each field would be assigned to itself.
 */
fun CustomerAddress.toBasketAddress() = BasketAddress().apply {
    salutation = this@toBasketAddress.salutation?.trim()
    firstname = this@toBasketAddress.firstname?.trim()
    lastname = this@toBasketAddress.lastname?.trim()
    // Reads the already trimmed fields of the new object, so " Ann " and "Lee" give "Ann Lee".
    fullName = "$firstname $lastname"
    street = this@toBasketAddress.street?.trim()
    streetNumber = this@toBasketAddress.streetNumber?.trim()
    addressExtra = this@toBasketAddress.addressExtra?.trim()
    addressExtra2 = this@toBasketAddress.addressExtra2?.trim()
    zipCode = this@toBasketAddress.zipCode?.trim()
    state = this@toBasketAddress.state?.trim()
    city = this@toBasketAddress.city?.trim()
    countryCode = this@toBasketAddress.countryCode?.trim()
    phone = this@toBasketAddress.phone?.trim()
    birthday = this@toBasketAddress.birthday?.trim()
    orderType = this@toBasketAddress.orderType?.trim()
    // The flags, the appointment and the store id are copied without trimming.
    isChangedAddress = this@toBasketAddress.isChangedAddress
    shipToStoreExpressAppointment = this@toBasketAddress.shipToStoreExpressAppointment
    storeID = this@toBasketAddress.storeID
}

fun BasketAddress.toCustomerAddress() = CustomerAddress().apply {
    salutation = this@toCustomerAddress.salutation?.trim()
    firstname = this@toCustomerAddress.firstname?.trim()
    lastname = this@toCustomerAddress.lastname?.trim()
    fullName = "$firstname $lastname"
    street = this@toCustomerAddress.street?.trim()
    streetNumber = this@toCustomerAddress.streetNumber?.trim()
    addressExtra = this@toCustomerAddress.addressExtra?.trim()
    addressExtra2 = this@toCustomerAddress.addressExtra2?.trim()
    zipCode = this@toCustomerAddress.zipCode?.trim()
    state = this@toCustomerAddress.state?.trim()
    city = this@toCustomerAddress.city?.trim()
    countryCode = this@toCustomerAddress.countryCode?.trim()
    phone = this@toCustomerAddress.phone?.trim()
    birthday = this@toCustomerAddress.birthday?.trim()
    orderType = this@toCustomerAddress.orderType?.trim()
    isChangedAddress = this@toCustomerAddress.isChangedAddress
    shipToStoreExpressAppointment = this@toCustomerAddress.shipToStoreExpressAppointment
    storeID = this@toCustomerAddress.storeID
}

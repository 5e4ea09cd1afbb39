/*
 * Formatting helpers that turn customer and address fields into display strings.
 */
package app.checkout2

import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress
import de.renrifen.mad.core.extensions.asString
import de.renrifen.mad.core.extensions.toDate
import java.text.DateFormat
import java.util.Date

val Customer.birthdayDate: Date?
    get() = birthday?.toDate("yyyy-MM-dd")

/**
 * Shows "-" when there is no birthday or birthdayDate yields null.
 */
fun Customer.getFormattedBirthday(): String = birthdayDate?.asString(DateFormat.MEDIUM) ?: "-"

fun Customer.getFullName(): String = "$firstName $lastName"

/**
 * Zip "10115" and city "Berlin" give "10115 Berlin"; a null or empty zip leaves only the city.
 */
fun CustomerAddress.getZipCityLine(): String? = if (zipCode.isNullOrEmpty()) city else "$zipCode $city"

/**
 * Prefixes the state, for example "CA 94103 Oakland".
 */
fun CustomerAddress.getStateZipCityLine(): String? = if (state.isNullOrEmpty()) getZipCityLine() else "$state ${getZipCityLine()}"

val CustomerAddress.streetLine: String?
    get() = if (streetNumber.isNullOrEmpty()) street else "$street $streetNumber"

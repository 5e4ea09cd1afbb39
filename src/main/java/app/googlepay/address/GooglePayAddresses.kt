/*
 * Turns a Google Pay component state into a GooglePayResult by reading email and shipping fields
 * from the payment data JSON and filling a BasketAddress. For non-US mandators it splits the first
 * address line into street name and number with the two String extensions, whose token order
 * depends on the country code.
 */
package app.googlepay.address

import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.core.internal.data.model.getStringOrNull
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.repository.order.googlepay.GooglePayResult
import org.json.JSONObject

/**
 * For example, GB "10 Downing Street" gives "10", and other countries turn "Hauptstrasse 5\nFlat
 * 2" into "5" by taking the last token of the first line; a blank string gives an empty token.
 */
fun String.extractStreetNumber(countryCode: String): String =
    when (countryCode) {
        "GB" -> {
            // UK. Format: <street number> <street name>
            split(" ").firstOrNull()?.trim() ?: ""
        }

        else -> {
            // Format: <street name> <street number>
            split("\n").firstOrNull()?.split(" ")?.lastOrNull()?.trim() ?: ""
        }
    }

/**
 * For example, GB "10 Downing Street" gives "Downing Street" and "Main Street 5" gives "Main
 * Street"; a single-token line skips both branches and the whole string is returned unchanged.
 */
fun String.extractStreetName(countryCode: String): String {
    when (countryCode) {
        "GB" -> {
            // UK. Format: <street number> <street name>
            val addressList = split(" ").toMutableList()
            if (addressList.size > 1) {
                addressList.removeAt(0) // Remove the first element, which is the street number
                return addressList.joinToString(" ").trim().split("\n").firstOrNull()
                    ?: ""
            }
        }

        else -> {
            // Format: <street name> <street number>
            val firstLine = split("\n").firstOrNull() ?: return ""
            val addressList = firstLine.split(" ").toMutableList()
            if (addressList.size > 1) {
                addressList.removeAt(addressList.lastIndex)
                return addressList.joinToString(" ").trim()
            }
        }
    }
    return this
}

/**
 * Returns null when paymentData is null, but throws if shippingAddress is absent or the payment
 * method is not a GooglePayPaymentMethod.
 */
fun GooglePayComponentState.toGooglePayResult(mandator: Mandator): GooglePayResult? {
    val json = this.paymentData?.toJson() ?: return null
    val jsonData = JSONObject(json)
    val paymentMethod = this.data.paymentMethod as GooglePayPaymentMethod
    val email = jsonData.getStringOrNull("email")

    val shippingAddress = jsonData.getJSONObject("shippingAddress")

    val address1 = shippingAddress.getStringOrNull("address1")
    val address2 = shippingAddress.getStringOrNull("address2")
    // A missing country code becomes an empty string, which sends address splitting down the
    // non-GB branch.
    val countryCode = shippingAddress.getStringOrNull("countryCode") ?: ""
    val state = shippingAddress.getStringOrNull("administrativeArea")
    val city = shippingAddress.getStringOrNull("locality")
    val zipCode = shippingAddress.getStringOrNull("postalCode")
    val fullName = shippingAddress.getStringOrNull("name")

    val address = BasketAddress().apply {
        // For example, "Ann Marie Lee" gives firstname "Ann" and lastname "Marie Lee"; a null name
        // gives a null firstname and an empty lastname.
        val names = fullName?.split(" ") ?: listOf()
        firstname = names.firstOrNull()
        lastname = names.drop(1).joinToString(" ")

        this.fullName = fullName

        // For US mandators the full address1 is kept as the street and streetNumber is null;
        // otherwise both are split from address1.
        street = if (mandator.country == Mandator.US.country) {
            address1
        } else {
            address1?.let {
                it.extractStreetName(countryCode)
            }
        }
        streetNumber = if (mandator.country != Mandator.US.country) {
            address1?.let {
                it.extractStreetNumber(countryCode)
            }
        } else {
            null
        }

        addressExtra = address2
        this.zipCode = zipCode
        this.city = city
        this.state = state
        this.countryCode = countryCode
    }

    return GooglePayResult(
        email = email,
        paymentMethod = paymentMethod,
        shippingAddress = address
    )
}
